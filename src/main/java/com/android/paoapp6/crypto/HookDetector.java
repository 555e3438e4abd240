/*
 * Reports whether the running app appears to be hooked, combining three independent checks through
 * isHookDetected: installed package names, the library names listed in a per-process file whose
 * path is built around the current pid, and the frames of a freshly captured call stack. Every
 * name being compared comes from decode, which reads slices of the shared char table filled once
 * in the static initializer. That initializer must finish before any check can run. Each check
 * returns as soon as one match is found.
 */
package com.android.paoapp6.crypto;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.io.BufferedReader;
import java.io.FileReader;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class HookDetector {

    private static boolean checkStackForHook() {
        try {
            // Throwing and catching locally only captures the current stack; the message is never
            // read.
            throw new Exception(decode(0x116, 0x3, '\0'));
        } catch (Exception e) {
            StackTraceElement[] elements = e.getStackTrace();
            String countedClassName = decode(0x119, 0x22, '\0');
            String singleClassName = decode(0x16D, 0x19, '\u38E1');
            String singleMethodName = decode(0x186, 0x7, '\0');
            String pairedClassName = decode(0x1D9, 0x23, '\0');
            String pairedMethodName = decode(0x1FC, 0x4, '\uC674');
            String otherPairedMethodName = decode(0x22F, 0x12, '\0');
            int countedMatches = 0;

            for (StackTraceElement s : elements) {
                // A hit only counts once the class shows up a second time.
                if (s.getClassName().equals(countedClassName)) {
                    // Every frame of this class increments the counter, so one frame alone does
                    // not return; the second matching frame does.
                    if (++countedMatches == 2) {
                        return true;
                    }
                }

                if (s.getClassName().equals(singleClassName) && s.getMethodName().equals(singleMethodName)) {
                    return true;
                }

                if (s.getClassName().equals(pairedClassName)) {
                    if (s.getMethodName().equals(pairedMethodName)) {
                        return true;
                    }
                }

                if (s.getClassName().equals(pairedClassName) && s.getMethodName().equals(otherPairedMethodName)) {
                    return true;
                }
            }

            return false;
        }
    }

    private static boolean checkProcessFileForHook() {
        String line;
        try {
            Set<String> result = new HashSet<String>();

            String filePath = decode(0x9A, 0x6, '\uF184') + Process.myPid() +
                    decode(0xA0, 0x5, '\uD0D0');
            // Any failure to open or read the file lands in the catch below, which makes this
            // check report false rather than propagate.
            BufferedReader reader = new BufferedReader(new FileReader(filePath));

            while ((line = reader.readLine()) != null) {
                if (line.endsWith(decode(0xA5, 0x3, '\0')) || line.endsWith(decode(0xA8, 0x4, '\0'))) {
                    // Keeps the text after the last occurrence of the decoded one-char separator;
                    // the set drops duplicate names so each distinct one is tested once.
                    result.add(line.substring(line.lastIndexOf(decode(0xAC, 0x1, '\u17A1')) + 1));
                }
            }
            reader.close();

            for (String str : result) {
                // This is the same decoded slice (offset 0x57, length 0x14) as secondPackageName
                // in checkInstalledHookApps, so one string serves both checks.
                if (str.contains(decode(0x57, 0x14, '\0'))) {
                    return true;
                } else if (str.contains(decode(0xE0, 0x10, '\uEF2E'))) {
                    return true;
                }
            }

        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private static boolean checkInstalledHookApps(Context context) {
        String firstPackageName = decode(0x0, 0x20, '\0');
        String secondPackageName = decode(0x57, 0x14, '\0');

        List<ApplicationInfo> packages;
        PackageManager pm;
        pm = context.getPackageManager();

        packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(firstPackageName)) {
                return true;
            }
            if (packageInfo.packageName.equals(secondPackageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks run in a fixed order and short-circuit: the first true ends the call, and false comes
     * back only when all three return false.
     */
    public static boolean isHookDetected(Context context) {

        if (checkInstalledHookApps(context))
            return true;

        if (checkProcessFileForHook())
            return true;

        if (checkStackForHook())
            return true;

        return false;
    }

    private static long key;
    private static char[] strings;

    static {
        try {
            key = 7380423175977479540L;
            strings = new char[650];

            String str = "";

            // The string's bytes are read as UTF-16 chars in ByteBuffer's default big-endian
            // order, two bytes per char, to fill all 650 slots.
            ByteBuffer.wrap(str.getBytes("ISO-8859-1")).asCharBuffer().get(strings, 0, 650);

        } catch (Throwable e) {
            // rethrowUnchecked lets checked exceptions such as UnsupportedEncodingException leave
            // the initializer without being declared.
            throw rethrowUnchecked(e);
        }
    }

    private static String decode(int offset, int len, char flag) {
        char[] tmpStr = new char[len];
        for (int i = 0; i < len; i++) {
            // The XOR runs in long arithmetic and the cast keeps the low 16 bits. At i = 0 the key
            // term is zero, so the first char is XORed with flag alone; with flag '\0', only the i
            // * key term alters a char.
            tmpStr[i] = (char) (strings[offset + i] ^ i * key ^ flag);
        }
        String concealedString = new String(tmpStr);
        // Interning makes identical decoded text share one String instance.
        return concealedString.intern();
    }

    /**
     * The RuntimeException return type lets callers write throw rethrowUnchecked(e), so the
     * compiler sees a definite throw; the method itself never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thr) throws T {
        // Erasure lets a checked exception be thrown as if it were unchecked
        throw (T) thr;
    }
}
