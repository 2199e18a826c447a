/*
 * Adapts a Spring BeanFactory to BeanContext, passing both lookups straight to the factory.
 * Closing finds a public no-argument close method on the factory's runtime class by reflection and
 * invokes it if there is one.
 */
package biz.garrinor.integration.core;

import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang.Validate;
import org.springframework.beans.factory.BeanFactory;

/**
 * {@link BeanContext} basert på et {@link BeanFactory}. Lukkes ved kall til {@link Context#closeContexts()}.
 * 
 *
 */
public class SpringBeanContext implements BeanContext {   
    
    private BeanFactory beanFactory;
    
    private static final Logger LOGGER = Logger.getLogger(SpringBeanContext.class.getName());
    
    public SpringBeanContext(BeanFactory beanFactory) {
        Validate.notNull(beanFactory, "bean factory can't be null");
        this.beanFactory = beanFactory;
    }

    @Override
    public Object getBean(String id) {
        return beanFactory.getBean(id);
    }

    @Override
    public Object getBean(Class clazz) {
        return beanFactory.getBean(clazz);
    }
    
    @Override
    public void close() {
        if(beanFactory != null) {
            // BeanFactory har ingen close, så den kalles reflektivt om den finnes
            try {
                // getMethod throws NoSuchMethodException instead of returning null when the
                // factory has no public close, so that case ends in the catch below.
                Method method = beanFactory.getClass().getMethod("close", null);
                if(method != null) {
                    method.invoke(beanFactory, null);
                }
            }
            catch(Exception e) {
                // Reflective failures are logged at INFO and swallowed, so Context.closeContexts
                // still clears both contexts and notifies listeners.
                LOGGER.log(Level.INFO, "can't execute close of beans factory", e);
            }                
        }
    }
}
