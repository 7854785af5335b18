/*
 * Replaces what Calendar.getInstance returns in instrumented classes with a calendar moved to a
 * fixed month and day, keeping the current year and time of day. findInterceptors adds
 * CalendarInterceptor to Robolectric's own interceptors. The interceptor targets
 * Calendar.getInstance, and both its routes, the Function from handle and the MethodHandle from
 * getMethodHandle, end in christmas with the call's arguments as an array.
 */
package com.soltanex.online;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.util.Function;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.TimeZone;

/**
 * Runs a test on 25 December: in the classes Robolectric instruments (add the app's package with
 * {@code @Config(instrumentedPackages = ...)}), Calendar.getInstance(...) gives today's time on 25 December.
 */
public class ChristmasRunner extends RobolectricTestRunner {

    public ChristmasRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    public static Calendar christmas(Object[] args) {
        // Only a TimeZone first argument is honoured. getInstance() and getInstance(Locale) use
        // the default zone, and any Locale argument is ignored.
        TimeZone zone = args.length > 0 && args[0] instanceof TimeZone ? (TimeZone) args[0] : TimeZone.getDefault();
        Calendar c = Calendar.getInstance(zone);
        // Only month and day change; the year and time of day stay as they are now.
        c.set(Calendar.MONTH, Calendar.DECEMBER);
        c.set(Calendar.DAY_OF_MONTH, 25);
        return c;
    }

    @Override
    protected Collection<Interceptor> findInterceptors() {
        // Robolectric's own interceptors are copied first, so they keep working.
        List<Interceptor> all = new ArrayList<Interceptor>(super.findInterceptors());
        all.add(new CalendarInterceptor());
        return all;
    }

    /** Made again inside the sandbox by its no-argument constructor. */
    public static class CalendarInterceptor extends Interceptor {
        public CalendarInterceptor() {
            super(new MethodRef(Calendar.class, "getInstance"));
        }

        @Override
        public Function<Object, Object> handle(MethodSignature signature) {
            return new Function<Object, Object>() {
                @Override
                public Object call(Class<?> theClass, Object value, Object[] params) {
                    // The intercepted value is ignored; the call's parameters become the array
                    // christmas reads.
                    return christmas(params);
                }
            };
        }

        @Override
        public MethodHandle getMethodHandle(String name, MethodType type) throws NoSuchMethodException, IllegalAccessException {
            // The found handle takes one Object[]. asCollector gathers the call's parameterCount
            // arguments into that array, and asType fits it to the exact call type, so
            // getInstance() passes an empty array and getInstance(zone) a one-element array.
            return MethodHandles.lookup().findStatic(ChristmasRunner.class, "christmas",
                    MethodType.methodType(Calendar.class, Object[].class)).asCollector(Object[].class, type.parameterCount()).asType(type);
        }
    }
}
