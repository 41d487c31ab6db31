package org.eclipse.wst.html.ui;

import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.ICompletionProposal;

/**
 * <p>
 * An <code>IHTMLContentAssistExtender</code> can be used to filter and modify
 * the contents of the HTML content assist proposals display.
 * </p>
 */
public interface IHTMLContentAssistExtender {
	/**
	 * Allows the client to indicate whether HTML content assist should be
	 * processed.
	 * 
	 * @param textViewer
	 *            the text viewer for the current HTML editor, which is the
	 *            source of the content assist request
	 * @param offset
	 *            the offset in <code>textViewer</code> where content assist
	 *            was requested
	 * @return <code>true</code> if HTML content assist should proceed or
	 *         <code>false</code> if it should end immediately
	 */
	boolean allowRun(ITextViewer textViewer, int offset);

	/**
	 * Allows the client to add, remove, or modify the proposals displayed by
	 * the HTML content assist UI
	 * 
	 * @param textViewer
	 *            the text viewer for the current HTML editor, which is the
	 *            source of the content assist request
	 * @param offset
	 *            the offset in <code>textViewer</code> where content assist
	 *            was requested
	 * @param completionProposals
	 *            an array of code assist completion proposals
	 * @return a new array of completion proposals, which could be a subset,
	 *         superset, or a brand new list
	 */
	ICompletionProposal[] filterProposals(ITextViewer textViewer, int offset, ICompletionProposal[] completionProposals);
}
