package kd.bos.dataentity.resource;

/** Stand-in for the host platform's resource manager: the text is given back as it is. */
public class ResManager {
    public static String loadKDString(String text, String key, String project, Object... args) {
        return text;
    }
}
