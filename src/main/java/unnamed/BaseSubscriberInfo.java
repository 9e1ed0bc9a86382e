/*
 * Base for subscriber descriptions that turn a method name and event type into a SubscriberMethod
 * by reflection on subscriberClass. It can also link to an index class describing the superclass.
 * The two shorter createSubscriberMethod overloads fill in ThreadMode.POSTING, priority 0 and
 * non-sticky, then defer to the full one.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class BaseSubscriberInfo implements SubscriberInfo {
    public final Class subscriberClass;
    public final Class<? extends SubscriberInfo> indexClass;
    public final boolean checkSuperclass;

    public BaseSubscriberInfo(Class subscriberClass, Class<? extends SubscriberInfo> indexClass, boolean checkSuperclass) {
        this.subscriberClass = subscriberClass;
        this.indexClass = indexClass;
        this.checkSuperclass = checkSuperclass;
    }

    @Override
    public Class getSubscriberClass() {
        return subscriberClass;
    }

    public SubscriberMethod createSubscriberMethod(String methodName, Class<?> eventType) {
        return createSubscriberMethod(methodName, eventType, ThreadMode.POSTING, 0, false);
    }

    public SubscriberMethod createSubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode) {
        return createSubscriberMethod(methodName, eventType, threadMode, 0, false);
    }

    public SubscriberMethod createSubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode,
                                             int priority, boolean sticky) {
        try {
            // getDeclaredMethod finds only methods declared on subscriberClass itself, of any
            // visibility, that take exactly one parameter of eventType. Anything else becomes an
            // EventBusException.
            Method method = subscriberClass.getDeclaredMethod(methodName, eventType);
            return new SubscriberMethod(method, eventType, threadMode, priority, sticky);
        } catch (NoSuchMethodException e) {
            throw new EventBusException("Could not find subscriber method in " + subscriberClass +
                    ". Maybe a missing ProGuard rule?", e);
        }
    }

    @Override
    public boolean shouldCheckSuperclass() {
        return checkSuperclass;
    }

    @Override
    public SubscriberInfo getSuperSubscriberInfo() {
        if(indexClass == null) {
            return null;
        }
        try {
            // A new instance is made reflectively on every call, so indexClass needs an accessible
            // no-arg constructor. Reflection failures are rethrown as unchecked exceptions.
            return indexClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
