/*
 * Notified by Context when a context is loaded or contexts close.
 */
package biz.garrinor.integration.core;

public interface ContextListener {

	void onCloseContexts();

	void onLoadContext(Object context);

}
