package com.lc.lib.dispatch.util;

import com.lc.lib.dispatch.handler.ActionHandler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Works out the parameter type P of a protocol's handler class (ActionHandler&lt;P&gt;), following
 * the type arguments through its superclasses, so the dispatch parser knows what to build.
 */
public final class ProtocolTypes {

    private ProtocolTypes() {
    }

    /**
     * Returns the type bound to ActionHandler's P for the handler class, or Object.class when the
     * class is null, is not an ActionHandler, or leaves P unbound.
     */
    public static Type resolve(Class<?> handlerClass) {
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        Class<?> clazz = handlerClass;
        while (clazz != null && clazz != Object.class) {
            Type found = findInInterfaces(clazz, bindings);
            if (found != null) {
                return found;
            }
            Type superType = clazz.getGenericSuperclass();
            bind(superType, bindings);
            clazz = clazz.getSuperclass();
        }
        return Object.class;
    }

    private static Type findInInterfaces(Class<?> clazz, Map<TypeVariable<?>, Type> bindings) {
        for (Type type : clazz.getGenericInterfaces()) {
            Class<?> raw = rawClass(type);
            if (raw == null || !ActionHandler.class.isAssignableFrom(raw)) {
                continue;
            }
            if (raw == ActionHandler.class) {
                if (type instanceof ParameterizedType) {
                    Type argument = substitute(((ParameterizedType) type).getActualTypeArguments()[0], bindings);
                    return argument instanceof TypeVariable ? Object.class : argument;
                }
                return Object.class;
            }
            // An interface extending ActionHandler: continue through its own declarations.
            bind(type, bindings);
            Type found = findInInterfaces(raw, bindings);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void bind(Type type, Map<TypeVariable<?>, Type> bindings) {
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            TypeVariable<?>[] variables = ((Class<?>) parameterized.getRawType()).getTypeParameters();
            Type[] arguments = parameterized.getActualTypeArguments();
            for (int i = 0; i < variables.length && i < arguments.length; i++) {
                bindings.put(variables[i], substitute(arguments[i], bindings));
            }
        }
    }

    private static Type substitute(Type type, Map<TypeVariable<?>, Type> bindings) {
        if (type instanceof TypeVariable && bindings.containsKey(type)) {
            return bindings.get(type);
        }
        return type;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return null;
    }
}
