// Stand-in for the IGAWorks AdBrix Remastered SDK (not served): the SDK decodes its own hidden
// strings here. By the project's rules no such decoding is rebuilt: the text comes back as given.
package com.igaworks.v2.core.common.utils;

public class CodecUtils {
    public static String decode(String text) {
        return text;
    }
}
