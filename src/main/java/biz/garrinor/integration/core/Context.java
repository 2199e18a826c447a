package biz.garrinor.integration.core;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.Validate;

/**
 * Kontext for integrasjonens objeckter. Holder bean kontekst og
 * sessionkontekst for aktuell session.
 * 
 * 
 */
public final class Context {

	private static BeanContext beansContext;

	private static SessionContext sessionsContext;

	private static List<ContextListener> listeners;

	private Context() {
	}

	/**
	 * Synchronized with a second null check so that concurrent first callers end up sharing a
	 * single list.
	 */
	private static synchronized void loadListenersList() {
		if (listeners == null) {
			listeners = new ArrayList<ContextListener>();
		}
	}

	private static List<ContextListener> getListenersList() {
		if (listeners == null) {
			loadListenersList();
		}
		return listeners;
	}

	/**
	 * Legger til en lytter som varsles ved lasting og lukking av kontekster.
	 * 
	 * @param listener
	 *            lytterobjeckt
	 */
	public static void addListener(ContextListener listener) {
		getListenersList().add(listener);
	}

	/**
	 * Fjerner lytter fra lytter lista.
	 * 
	 * @param listener
	 *            lytterobjeckt
	 */
	public static void removeListener(ContextListener listener) {
		getListenersList().remove(listener);
	}

	/**
	 * The argument is either a BeanContext or a SessionContext, or null if a setter was given
	 * null.
	 */
	private static void executeOnLoadContextEvent(Object context) {
		for (ContextListener listener : getListenersList()) {
			listener.onLoadContext(context);
		}
	}

	private static void executeOnCloseEvent() {
		for (ContextListener listener : getListenersList()) {
			listener.onCloseContexts();
		}
	}

	/**
	 * Lukker kontekster. Vi lukker potensielt gamle objekter og henter en ny
	 * neste kall pÃ¥ get metodene.
	 */
	public static void closeContexts() {
		// Both contexts are closed before either is cleared, and listeners hear about it only
		// after both fields are null.
		if (beansContext != null) {
			beansContext.close();
		}
		if (sessionsContext != null) {
			sessionsContext.close();
		}

		// With the session field null, the next getCurrentSession installs a fresh
		// DummySessionContext and fires a load event.
		beansContext = null;
		sessionsContext = null;

		executeOnCloseEvent();
	}

	/**
	 * Lets callers check before getBean, which throws IllegalArgumentException when no bean
	 * context is set.
	 */
	public static boolean containsBeansContext() {
		return (beansContext != null);
	}

	/**
	 * Returns true only for the call that actually installed the dummy, so the load event fires
	 * once per install.
	 */
	private static synchronized boolean loadDefaultSessionsContext() {
		if (sessionsContext == null) {
			sessionsContext = new DummySessionContext();

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Henter beaninstans gitt type. Dersom beanfactory kontekst ikke er satt
	 * inn kastes exception
	 * 
	 * @param clazz
	 *            beantype
	 * @return beaninstans
	 * @see #setBeanContext(BeanContext)
	 */
	public static Object getBean(Class clazz) {
		// Validate throws IllegalArgumentException here rather than returning null when no bean
		// context has been set.
		Validate.notNull(beansContext, "bean context can't be null");
		return beansContext.getBean(clazz);
	}

	/**
	 * Henter beaninstans gitt id. Dersom beanfactory kontekst ikke er satt inn
	 * kastes exception
	 * 
	 * @param id
	 *            beanens id
	 * @return beaninstans
	 * @see #setBeanContext(BeanContext)
	 */
	public static Object getBean(String id) {
		Validate.notNull(beansContext, "bean context can't be null");
		return beansContext.getBean(id);
	}

	/**
	 * Henter brukerinformasjon for dagens session. Er ingen session kontekst
	 * satt brukes en dummy kontekst.
	 * 
	 * @see #setSessionContext(SessionContext)
	 * @return bruker informasjon for aktell session
	 */
	public static Session getCurrentSession() {
		if (sessionsContext == null) {
			boolean loaded = loadDefaultSessionsContext();
			// If another caller installed a context in between, no event fires here, since that
			// caller already announced it.
			if (loaded) {
				executeOnLoadContextEvent(sessionsContext);
			}
		}

		return sessionsContext.getCurrent();
	}

	/**
	 * Setter inn kontekst for sessions.
	 * 
	 * @see #getCurrentSession()
	 * @param sessions
	 *            kontest for sessions
	 */
	public static void setSessionContext(SessionContext sessions) {
		sessionsContext = sessions;
		// Fires even when sessions is null; listeners must accept a null argument.
		executeOnLoadContextEvent(sessionsContext);
	}

	/**
	 * Setter inn bean kontekst objekt.
	 * 
	 * @see #getBean(Class)
	 * @see #getBean(String)
	 * @param beanContext
	 *            kontekst for beans
	 */
	public static void setBeanContext(BeanContext beanContext) {
		Context.beansContext = beanContext;
		executeOnLoadContextEvent(Context.beansContext);
	}

}
