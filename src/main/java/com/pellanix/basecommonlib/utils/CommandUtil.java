/*
 * Runs a shell command in a child sh process and returns what the command writes to standard
 * output. It also reads Android system properties through reflection. The single instance is
 * reached through getSingleInstance.
 */
package com.pellanix.basecommonlib.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class CommandUtil {

    private CommandUtil() {
    }

    /**
     * The holder class is initialized only on first access to INSTANCE, so JVM
     * class-initialization rules create the instance lazily and exactly once.
     */
    private static class SingletonHolder {
        private static final CommandUtil INSTANCE = new CommandUtil();
    }

    public static final CommandUtil getSingleInstance() {
        return SingletonHolder.INSTANCE;
    }


    public String exec(String cmd) {
        Process process = null;
        BufferedInputStream input = null;

        BufferedOutputStream write = null;
        try {
            process = Runtime.getRuntime().exec("sh");
            write = new BufferedOutputStream(process.getOutputStream());
            input = new BufferedInputStream(process.getInputStream());
            // The command is encoded with the platform default charset and ended with a newline;
            // closing stdin then gives sh end of input, so it exits after running the command
            // instead of waiting for more.
            write.write(cmd.getBytes());
            write.write('\n');
            write.flush();
            write.close();
            // Reading stdout to end of stream before waitFor stops the child from blocking on a
            // full pipe; stderr is not read, and any Exception leads to the null at the end.
            String output = getStrFromBufferInputSteam(input);
            process.waitFor();
            return output;
        } catch (Exception e) {


        } finally {

            if (write != null) {
                try {
                    write.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null)
                process.destroy();
        }
        return null;
    }




    private static String getStrFromBufferInputSteam(BufferedInputStream bufferedInputStream) {
        if (null == bufferedInputStream) {
            return "";
        }
        int BUFFER_SIZE = 512;
        byte[] buffer = new byte[BUFFER_SIZE];
        StringBuilder result = new StringBuilder();
        try {
            while (true) {
                // read returns -1 at end of stream, which ends the loop; each chunk of up to 512
                // bytes is decoded on its own with the default charset.
                int read = bufferedInputStream.read(buffer);
                if (read > 0) {
                    result.append(new String(buffer, 0, read));
                }
                if (read < 0) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    public String getProperty(String key) {
        String ret = null;
        Class<?> c;
        Method get;
        try {
            // SystemProperties is a hidden Android class, so it is looked up by name; if the class
            // is missing, as on a plain JVM, or the call throws, null is returned.
            c = Class.forName("android.os.SystemProperties");
            get = c.getMethod("get", String.class);
            Object o = get.invoke(null, key);
            if (o != null) {
                ret = (String) o;
            }
        } catch (Throwable e) {
        }
        return ret;
    }


}
