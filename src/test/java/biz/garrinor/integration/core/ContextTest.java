/*
 * Exercises the static Context: a SpringBeanContext wraps a ClassPathXmlApplicationContext built
 * from beans.xml, sessions come either from a default DummySessionContext loaded on demand or from
 * a fixed username, and a recording listener captures loads and closes. Context state is static,
 * so setUp and tearDown bracket each test, and refusals are checked by IllegalArgumentException
 * message.
 */
package biz.garrinor.integration.core;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ContextTest {

	/**
	 * Holds each object passed to onLoadContext and the marker "closed" for each onCloseContexts,
	 * in call order.
	 */
	private final List<Object> events = new ArrayList<Object>();

	private final ContextListener listener = new ContextListener() {
		@Override
		public void onLoadContext(Object context) {
			events.add(context);
		}

		@Override
		public void onCloseContexts() {
			events.add("closed");
		}
	};

	private ClassPathXmlApplicationContext spring;

	@Before
	public void setUp() {
		spring = new ClassPathXmlApplicationContext("beans.xml");
		Context.addListener(listener);
	}

	@After
	public void tearDown() {
		// Closing before removing the listener resets the shared static state for the next test;
		// this instance's list still records the close.
		Context.closeContexts();
		Context.removeListener(listener);
		spring.close();
	}

	@Test
	public void getsBeanByNameAndByType() {
		Context.setBeanContext(new SpringBeanContext(spring));

		assertTrue(Context.containsBeansContext());
		assertEquals("hei", Context.getBean("greeting"));
		assertEquals(Arrays.asList("alice", "bob"), Context.getBean(ArrayList.class));
	}

	@Test
	public void refusesMissingBeanContextAndFactory() {
		assertRefused("bean context can't be null", () -> Context.getBean("greeting"));
		assertRefused("bean context can't be null", () -> Context.getBean(String.class));
		assertRefused("bean factory can't be null", () -> new SpringBeanContext(null));
	}

	@Test
	public void loadsDefaultSessionContextOnce() {
		// With no session set, the first call loads a default whose username is "unknow" and
		// notifies the listener; the second call reuses it, so one event is recorded.
		assertEquals("unknow", Context.getCurrentSession().getUsername());
		Context.getCurrentSession();

		assertEquals(1, events.size());
		assertTrue(events.get(0) instanceof DummySessionContext);
	}

	@Test
	public void staticSessionContextGivesItsUser() {
		Context.setSessionContext(new StaticSessionContext("alice"));

		assertEquals("alice", Context.getCurrentSession().getUsername());
		assertRefused("username can't be empty", () -> new StaticSessionContext(""));
	}

	@Test
	public void listenersHearLoadsAndClosesUntilRemoved() {
		BeanContext beans = new SpringBeanContext(spring);
		SessionContext sessions = new StaticSessionContext("alice");
		Context.setBeanContext(beans);
		Context.setSessionContext(sessions);
		Context.closeContexts();
		assertEquals(Arrays.asList(beans, sessions, "closed"), events);

		Context.removeListener(listener);
		Context.setBeanContext(beans);
		Context.closeContexts();
		// Still three, because a removed listener hears neither loads nor closes.
		assertEquals(3, events.size());
	}

	@Test
	public void closingClosesFactoryAndClearsContexts() {
		Context.setBeanContext(new SpringBeanContext(spring));
		Context.setSessionContext(new StaticSessionContext("alice"));
		List<?> names = (List<?>) Context.getBean("names");

		Context.closeContexts();

		assertFalse(spring.isActive());
		// The list fetched before closing is expected empty once the application context is
		// closed, unlike the bare-factory case below.
		assertTrue(names.isEmpty());
		assertFalse(Context.containsBeansContext());
		assertRefused("bean context can't be null", () -> Context.getBean("names"));
		// The session context was cleared, so this lookup loads and reports a fresh default.
		assertEquals("unknow", Context.getCurrentSession().getUsername());
		assertTrue(events.get(events.size() - 1) instanceof DummySessionContext);
	}

	@Test
	public void closingLeavesFactoryWithoutClose() {
		// A bare bean factory filled from the same XML rather than an application context, so
		// closing Context only drops the reference and the fetched list keeps its contents.
		DefaultListableBeanFactory factory = new DefaultListableBeanFactory();
		new XmlBeanDefinitionReader(factory).loadBeanDefinitions("classpath:beans.xml");
		Context.setBeanContext(new SpringBeanContext(factory));
		List<?> names = (List<?>) Context.getBean("names");

		Context.closeContexts();

		assertEquals(Arrays.asList("alice", "bob"), names);
		assertFalse(Context.containsBeansContext());
	}

	/**
	 * Passes only when call throws IllegalArgumentException with exactly message; fail's
	 * AssertionError is not caught, and other exceptions propagate.
	 */
	private static void assertRefused(String message, Runnable call) {
		try {
			call.run();
			fail("expected refusal: " + message);
		} catch (IllegalArgumentException e) {
			assertEquals(message, e.getMessage());
		}
	}
}
