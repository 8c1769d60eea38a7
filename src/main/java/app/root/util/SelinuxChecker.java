/*
 * Reports whether the system property ro.build.selinux equals "1", calling
 * android.os.SystemProperties.get through reflection; any exception on the way yields false.
 */
package app.root.util;

import java.lang.reflect.Method;

public final class SelinuxChecker
{
    public SelinuxChecker() throws InstantiationException
    {
        // Construction always throws, so the class is used only through its static method.
        throw new InstantiationException("This class is not for instantiation");
    }

    public static boolean isSelinuxEnforced()
    {
        try
        {
            Class<?> sys_props = Class.forName("android.os.SystemProperties");

            Method m = sys_props.getMethod("get", String.class);

            String selinux = "ro.build.selinux";
            String isSelinux = "1";

            // get is static, so invoke ignores the Class object passed as the receiver.
            String val = (String) m.invoke(sys_props, selinux);

            return isSelinux.equals(val);

        }
        catch (Exception e)
        {

        }

        return false;
    }

}
