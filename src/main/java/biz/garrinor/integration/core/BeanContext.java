package biz.garrinor.integration.core;

/**
 * Kontext for Spring Beans. Kan vÃ¦re basert pÃ¥ Spring, EJB eller ala.
 * 
 */
public interface BeanContext {

	/**
	 * Returnerer bean med gitt navn.
	 * 
	 * @param id
	 *            bean navn
	 * @return beanen
	 */
	Object getBean(String id);

	/**
	 * Returnerer bean av gitt type.
	 * 
	 * @param clazz
	 *            beanens klasse
	 * @return beanen
	 */
	Object getBean(Class clazz);

	/**
	 * Called by Context.closeContexts just before the reference is dropped, so later lookups need
	 * a new context to be set.
	 */
	void close();
}
