/*
 * Starts an OSGi framework found through ServiceLoader, installs the test class path as reference
 * bundles and starts them all. It then calls getAllExtenders through the plug-in bundle's class
 * loader and checks the single result, that a second call returns the same array, and that the
 * plug-in bundle logs an entry.
 */
package org.eclipse.wst.html.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.osgi.service.log.LogEntry;
import org.osgi.service.log.LogReaderService;

/**
 * Starts Equinox with the plug-in and this client bundle, which contributes
 * a working extender and one whose class does not exist.
 */
public class HTMLContentAssistExtendersTest {
	/**
	 * The working extender.
	 */
	public static class Extender implements IHTMLContentAssistExtender {
		/**
		 * Accepts every viewer and offset.
		 */
		public boolean allowRun(ITextViewer textViewer, int offset) {
			return true;
		}

		/**
		 * Passes the proposals through unchanged.
		 */
		public ICompletionProposal[] filterProposals(ITextViewer textViewer, int offset, ICompletionProposal[] completionProposals) {
			return completionProposals;
		}
	}

	@Test
	public void loadsWorkingExtendersAndLogsFailures() throws Exception {
		// Cleaning storage on first init drops bundles left in target/osgi by an earlier run.
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(Map.of(Constants.FRAMEWORK_STORAGE, "target/osgi", Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT)); //$NON-NLS-1$
		framework.start();
		BundleContext context = framework.getBundleContext();
		LinkedBlockingQueue<LogEntry> logged = new LinkedBlockingQueue<>();
		// Registered before any bundle starts so entries logged during startup are queued.
		context.getService(context.getServiceReference(LogReaderService.class)).addLogListener(logged::add);
		for (String entry : System.getProperty("surefire.test.class.path").split(File.pathSeparator)) { //$NON-NLS-1$
			// The framework jar already runs as the system bundle.
			if (!entry.contains("org.eclipse.osgi-")) //$NON-NLS-1$
				context.installBundle("reference:" + new File(entry).toURI()); //$NON-NLS-1$
		}
		for (Bundle bundle : context.getBundles())
			bundle.start();
		Bundle plugin = context.getBundle("reference:" + new File("target/classes").toURI()); //$NON-NLS-1$ //$NON-NLS-2$
		// Loaded through the bundle so the call reaches the framework's copy of the class and its
		// static state.
		Method getAllExtenders = plugin.loadClass(HTMLContentAssistExtenders.class.getName()).getMethod("getAllExtenders"); //$NON-NLS-1$
		Object[] extenders = (Object[]) getAllExtenders.invoke(null);
		assertEquals(1, extenders.length);
		// Names are compared because the bundle's Extender class is a different Class object from
		// this one.
		assertEquals(Extender.class.getName(), extenders[0].getClass().getName());
		assertSame(extenders, getAllExtenders.invoke(null));
		// If nothing is logged within 5 seconds, poll returns null and getBundle throws.
		assertSame(plugin, logged.poll(5, TimeUnit.SECONDS).getBundle());
		framework.stop();
	}
}
