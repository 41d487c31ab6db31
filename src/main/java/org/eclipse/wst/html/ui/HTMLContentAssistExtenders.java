package org.eclipse.wst.html.ui;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.html.ui.internal.HTMLUIPlugin;

/**
 * Utility for obtaining HTML content assist extenders.
 */
public final class HTMLContentAssistExtenders {
	static IHTMLContentAssistExtender[] extenders = null;

	/**
	 * Returns the content assist extenders registered in the extension
	 * registry, loading them on first use; <code>null</code> if none could be
	 * loaded.
	 */
	public synchronized static IHTMLContentAssistExtender[] getAllExtenders() {
		if (extenders == null) {
			IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.wst.html.ui.htmlContentProcessorExtender"); //$NON-NLS-1$

			ArrayList extList = new ArrayList();
			for (int i = 0; i < elements.length; i++) {
				IConfigurationElement element = elements[i];

				try {
					extList.add(element.createExecutableExtension("class")); //$NON-NLS-1$
					// Rebuilt after each successful load, so the array is never empty; with no
					// elements or only failures it stays null and the next call reads the registry
					// again.
					extenders = (IHTMLContentAssistExtender[]) extList.toArray(new IHTMLContentAssistExtender[extList.size()]);
				}
				catch (CoreException ex) {
					// A failing extender is logged and skipped; the rest still load.
					HTMLUIPlugin.getDefault().getLog().log(ex.getStatus());
				}
			}
		}

		return extenders;
	}
}
