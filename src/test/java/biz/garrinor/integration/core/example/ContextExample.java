/*
 * Runs Context by hand against a Spring XML file named on the command line: a printing listener
 * reports loads and closes, the default user is shown, then the bean context is set, an optional
 * username replaces the session, each defined bean is printed by name and by type, and the closed
 * state is shown.
 */
package biz.garrinor.integration.core.example;

import org.springframework.context.support.FileSystemXmlApplicationContext;

import biz.garrinor.integration.core.Context;
import biz.garrinor.integration.core.ContextListener;
import biz.garrinor.integration.core.SpringBeanContext;
import biz.garrinor.integration.core.StaticSessionContext;

/**
 * Eksempel: laster en Spring XML bean fil og viser {@link Context} på den.
 * Argumenter: bean fil [brukernavn]
 */
public class ContextExample {

	public static void main(String[] args) {
		// Without a file argument, prints usage and exits with status 2.
		if (args.length < 1) {
			System.err.println("usage: ContextExample <beans.xml> [username]");
			System.exit(2);
		}
		Context.addListener(new ContextListener() {
			@Override
			public void onLoadContext(Object context) {
				System.out.println("loaded: " + context.getClass().getSimpleName());
			}

			@Override
			public void onCloseContexts() {
				System.out.println("closed contexts");
			}
		});
		// No session is set yet, so this loads the default one and the listener prints it.
		System.out.println("user: " + Context.getCurrentSession().getUsername());

		FileSystemXmlApplicationContext spring = new FileSystemXmlApplicationContext("file:" + args[0]);
		Context.setBeanContext(new SpringBeanContext(spring));
		if (args.length > 1) {
			Context.setSessionContext(new StaticSessionContext(args[1]));
			System.out.println("user: " + Context.getCurrentSession().getUsername());
		}

		for (String name : spring.getBeanDefinitionNames()) {
			Class<?> type = spring.getType(name);
			System.out.println("bean " + name + ": " + Context.getBean(name) + ", by type "
					+ type.getName() + ": " + Context.getBean(type));
		}

		Context.closeContexts();
		// Closing Context closes the wrapped application context, so this is expected to print
		// false.
		System.out.println("spring context active: " + spring.isActive());
		System.out.println("contains bean context: " + Context.containsBeansContext());
	}
}
