package org.eclipse.wst.html.ui.internal;

import org.eclipse.core.runtime.Plugin;

/**
 * The activator of the HTML UI plug-in, created by the framework when it
 * starts the bundle.
 */
public class HTMLUIPlugin extends Plugin {
	private static HTMLUIPlugin plugin;

	public HTMLUIPlugin() {
		plugin = this;
	}

	/**
	 * Returns the shared plug-in instance.
	 */
	public static HTMLUIPlugin getDefault() {
		return plugin;
	}
}
