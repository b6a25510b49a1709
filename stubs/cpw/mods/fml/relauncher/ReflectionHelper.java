// Stand-in for the host (Forge Mod Loader), not the real one: only what the mod calls.
package cpw.mods.fml.relauncher;

import java.lang.reflect.Field;
import java.util.Arrays;

public class ReflectionHelper {

    public static class UnableToFindFieldException extends RuntimeException {
        public UnableToFindFieldException(String message) {
            super(message);
        }
    }

    /** The first field declared by the class under any of the names, made accessible. */
    public static Field findField(Class<?> clazz, String... names) {
        for (String name : names) {
            try {
                Field field = clazz.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {}
        }
        throw new UnableToFindFieldException(clazz.getName() + " has none of " + Arrays.toString(names));
    }

    public static Object getPrivateValue(Class<?> clazz, Object instance, String... names) {
        try {
            return findField(clazz, names).get(instance);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setPrivateValue(Class<?> clazz, Object instance, Object value, String... names) {
        try {
            findField(clazz, names).set(instance, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
