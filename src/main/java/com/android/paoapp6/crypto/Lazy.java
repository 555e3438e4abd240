package com.android.paoapp6.crypto;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Random;

public final class Lazy {

    private static char[] charTable;
    private static long seedKey;
    private static final byte[] literalTable;

    static {
        initStatics();
        literalTable = new byte[]{};
    }

    public static String hashFile(File f) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
            String algorithm = xorDecode('\u0000', 70, 3).intern();
            byte[] d = literalTable;
            Class<?> mdCls = Class.forName(decodeLiteral(305, d[293], d[6]));
            Method gi = mdCls.getMethod(decodeLiteral(-d[54], d[6], d[139]), String.class);
            Object md = invoke(gi, null, algorithm);
            byte b[] = new byte[1024];
            Method update = mdCls.getMethod(decodeLiteral(279, d[15], (byte) -d[64]), byte[].class, int.class, int.class);
            Method digest = mdCls.getMethod(decodeLiteral(d[43] - 1, d[22], (byte) -d[64]));
            for (; ; ) {
                int readed = fis.read(b);
                if (readed == -1) break;
                invoke(update, md, b, 0, readed);
            }
            byte[] hash = (byte[]) invoke(digest, md);
            return HitCounter.bytesToHex(hash);
        } catch (Exception e) {
            return null;
        } finally {
            if (fis != null) try {
                fis.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static String hashFileStream(File f) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
            String algorithm = xorDecode('\u0000', 78, 4).intern();
            byte[] d = literalTable;
            Class<?> mdCls = Class.forName(decodeLiteral(305, d[293], d[6]));
            Method gi = mdCls.getMethod(decodeLiteral(-d[54], d[6], d[139]), String.class);
            Object md = invoke(gi, null, algorithm);
            byte[] buf = new byte[1024];
            Method update = mdCls.getMethod(decodeLiteral(279, d[15], (byte) -d[64]), byte[].class, int.class, int.class);
            Method digest = mdCls.getMethod(decodeLiteral(d[43] - 1, d[22], (byte) -d[64]));
            int b;
            while ((b = fis.read(buf)) != -1) {
                invoke(update, md, buf, 0, b);
            }
            byte[] result = (byte[]) invoke(digest, md);
            String hex = HitCounter.bytesToHex(result);
            return hex;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (fis != null) fis.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static String digestStrings(String... parts) {
        try {
            String algorithm = xorDecode('\u0000', 70, 3).intern();
            byte[] d = literalTable;
            Class<?> mdCls = Class.forName(decodeLiteral(305, d[293], d[6]));
            Method gi = mdCls.getMethod(decodeLiteral(-d[54], d[6], d[139]), String.class);
            Object md = invoke(gi, null, algorithm);
            Method update = mdCls.getMethod(decodeLiteral(279, d[15], (byte) -d[64]), byte[].class);
            Method digest = mdCls.getMethod(decodeLiteral(d[43] - 1, d[22], (byte) -d[64]));
            for (String p : parts) {
                byte[] bytes = p.getBytes(xorDecode('\ufed9', 73, 5).intern());
                invoke(update, md, bytes);
            }
            byte[] db = (byte[]) invoke(digest, md);
            String hex = HitCounter.toHex(db, 0, db.length);
            return hex;
        } catch (Exception e) {
            return null;
        }
    }

    public static String digestStringsAlt(String... parts) {
        try {
            String algorithm = xorDecode('\u0000', 78, 4).intern();
            byte[] d = literalTable;
            Class<?> cls = Class.forName(decodeLiteral(305, d[293], d[6]));
            Method getInstance = cls.getMethod(decodeLiteral(-d[54], d[6], d[139]), String.class);
            Object mdObj = invoke(getInstance, null, algorithm);

            Method updateM = cls.getMethod(decodeLiteral(279, d[15], (byte) -d[64]), byte[].class);
            Method digestM = cls.getMethod(decodeLiteral(d[43] - 1, d[22], (byte) -d[64]));

            for (String p : parts) {
                byte[] b = p.getBytes(xorDecode('\ufed9', 73, 5).intern());
                invoke(updateM, mdObj, b);
            }
            byte[] out = (byte[]) invoke(digestM, mdObj);
            return HitCounter.toHex(out, 0, out.length);
        } catch (Exception ignored) {
            return null;
        }
    }

    public static String digestBytes(byte[]... parts) {
        try {
            String algorithm = xorDecode('\u0000', 78, 4).intern();
            byte[] d = literalTable;
            Class<?> mdCls = Class.forName(decodeLiteral(305, d[293], d[6]));
            Method gi = mdCls.getMethod(decodeLiteral(-d[54], d[6], d[139]), String.class);
            Object md = invoke(gi, null, algorithm);
            Method update = mdCls.getMethod(decodeLiteral(279, d[15], (byte) -d[64]), byte[].class);
            for (byte[] p : parts) invoke(update, md, p);
            Method digest = mdCls.getMethod(decodeLiteral(d[43] - 1, d[22], (byte) -d[64]));
            byte[] out = (byte[]) invoke(digest, md);
            return HitCounter.toHex(out, 0, out.length);
        } catch (Exception e) {
            return null;
        }
    }

    public static String digestCharStrings(String... parts) {
        try {
            String algorithm = xorDecode('\u0000', 78, 4).intern();
            byte[] d = literalTable;
            Class<?> mdCls = Class.forName(decodeLiteral(305, d[293], d[6]));
            Method gi = mdCls.getMethod(decodeLiteral(-d[54], d[6], d[139]), String.class);
            Object md = invoke(gi, null, algorithm);

            Method updateByte = mdCls.getMethod(decodeLiteral(279, d[15], (byte) -d[64]), byte.class);
            Method updateBytes = mdCls.getMethod(decodeLiteral(279, d[15], (byte) -d[64]), byte[].class);
            Method digest = mdCls.getMethod(decodeLiteral(d[43] - 1, d[22], (byte) -d[64]));

            // Each part is framed by the next two consecutive separator characters.
            int sepIdx = 0;
            for (int idx = 0; idx < 3; idx++) {
                String plain = xorDecode('\u3389', 82, 25).intern();
                byte sep = (byte) plain.charAt(sepIdx++);
                invoke(updateByte, md, sep);

                String s = parts[idx];
                byte[] b = s.getBytes(xorDecode('\ufed9', 73, 5).intern());
                invoke(updateBytes, md, b);

                plain = xorDecode('\u3389', 82, 25).intern();
                sep = (byte) plain.charAt(sepIdx++);
                invoke(updateByte, md, sep);
            }

            byte[] body = (byte[]) invoke(digest, md);
            String hex = HitCounter.toHex(body, 0, body.length);
            return hex;
        } catch (Exception e) {
            return null;
        }
    }

    public static String encrypt(String text, String key) {
        return encryptCore(text, key, null);
    }

    public static String encryptWithKey(String text, String keyBase64) {
        try {
            byte[] encoded = Base64.decode(keyBase64, Base64.NO_WRAP);
            byte[] d = literalTable;
            Constructor<?> specCtor = Class.forName(decodeLiteral(244, d[293], d[32])).getDeclaredConstructor(byte[].class);
            Object spec = construct(specCtor, encoded);

            String keyAlgorithm = xorDecode('\u0000', 107, 3).intern();
            Class<?> factoryClass = Class.forName(decodeLiteral(190, d[293], d[22]));
            Method factoryInstance = factoryClass.getMethod(decodeLiteral(-d[54], d[6], d[139]), String.class);
            Object factory = invoke(factoryInstance, null, keyAlgorithm);
            Method generate = factoryClass.getMethod(decodeLiteral(d[15], d[6], d[21]),
                    Class.forName(decodeLiteral(112, d[293], d[90])));
            Object key = invoke(generate, factory, spec);

            String transformation = xorDecode('\u0000', 110, 20).intern();
            Class<?> cipherClass = Class.forName(decodeLiteral(208, d[293], d[36]));
            Method getInstance = cipherClass.getMethod(decodeLiteral(-d[54], d[6], d[139]), String.class);
            Object cipher = invoke(getInstance, null, transformation);

            SecureRandom random = newSecureRandom();
            Method init = cipherClass.getMethod(decodeLiteral(308, d[89], (byte) (d[147] - 1)), int.class,
                    Class.forName(decodeLiteral(153, d[293], d[8])),
                    Class.forName(decodeLiteral(137, d[293], d[90])));
            invoke(init, cipher, 1, key, random);

            byte[] input = text.getBytes(xorDecode('\ufed9', 73, 5).intern());
            byte[] out = (byte[]) invoke(cipherClass.getMethod(decodeLiteral(167, d[22], d[20]), byte[].class), cipher, input);
            String hex = HitCounter.toHex(out, 0, out.length);
            return hex;
        } catch (Exception e) {
            return null;
        }
    }

    public static String decryptDefault(String text) {
        return decryptInternal(text, xorDecode('\u4a75', 130, 16).intern(), null);
    }

    public static String encryptDefault(String text) {
        return encryptCore(text, xorDecode('\u4a75', 130, 16).intern(), null);
    }

    private static String encryptCore(String text, String key, String ignored) {
        try {
            String digest = digestStrings(key);
            byte[] keyBytes = digest.substring(16).getBytes(xorDecode('\ufed9', 73, 5).intern());
            byte[] d = literalTable;
            Constructor<?> paramsCtor = Class.forName(decodeLiteral(87, d[293], d[4])).getDeclaredConstructor(byte[].class);
            Object params = construct(paramsCtor, keyBytes);
            byte[] secret = key.getBytes(xorDecode('\ufed9', 73, 5).intern());
            String keyAlgorithm = xorDecode('\u0000', 146, 3).intern();
            Constructor<?> secretKeySpecCtor = Class.forName(decodeLiteral(274, d[293], d[45]))
                    .getDeclaredConstructor(byte[].class, String.class);
            Object secretKeySpec = construct(secretKeySpecCtor, secret, keyAlgorithm);
            Class<?> cipherClass = Class.forName(decodeLiteral(208, d[293], d[36]));
            Method getInstance = cipherClass.getMethod(decodeLiteral(-d[54], d[6], d[139]), String.class);
            Object cipher = invoke(getInstance, null, xorDecode('\u0000', 149, 20).intern());
            Method init = cipherClass.getMethod(decodeLiteral(308, d[89], (byte) (d[147] - 1)), int.class,
                    Class.forName(decodeLiteral(153, d[293], d[8])),
                    Class.forName(decodeLiteral(d[28], d[293], d[15])));
            invoke(init, cipher, 1, secretKeySpec, params);
            byte[] input = text.getBytes(xorDecode('\ufed9', 73, 5).intern());
            byte[] out = (byte[]) invoke(cipherClass.getMethod(decodeLiteral(167, d[22], d[20]), byte[].class), cipher, input);
            return HitCounter.toHex(out, 0, out.length);
        } catch (Exception e) {
            return null;
        }
    }

    private static String decryptInternal(String hexText, String key, String ignored) {
        try {
            String digest = digestStrings(key);
            byte[] keyBytes = digest.substring(16).getBytes(xorDecode('\ufed9', 73, 5).intern());
            byte[] d = literalTable;
            Constructor<?> paramsCtor = Class.forName(decodeLiteral(87, d[293], d[4])).getDeclaredConstructor(byte[].class);
            Object params = construct(paramsCtor, keyBytes);
            byte[] secret = key.getBytes(xorDecode('\ufed9', 73, 5).intern());
            String keyAlgorithm = xorDecode('\u0000', 146, 3).intern();
            Constructor<?> secretKeySpecCtor = Class.forName(decodeLiteral(274, d[293], d[45]))
                    .getDeclaredConstructor(byte[].class, String.class);
            Object secretKeySpec = construct(secretKeySpecCtor, secret, keyAlgorithm);
            Class<?> cipherClass = Class.forName(decodeLiteral(208, d[293], d[36]));
            Method getInstance = cipherClass.getMethod(decodeLiteral(-d[54], d[6], d[139]), String.class);
            Object cipher = invoke(getInstance, null, xorDecode('\u0000', 149, 20).intern());
            Method init = cipherClass.getMethod(decodeLiteral(308, d[89], (byte) (d[147] - 1)), int.class,
                    Class.forName(decodeLiteral(153, d[293], d[8])),
                    Class.forName(decodeLiteral(d[28], d[293], d[15])));
            invoke(init, cipher, 2, secretKeySpec, params);
            byte[] encrypted = HitCounter.hexToBytes(hexText);
            byte[] out = (byte[]) invoke(cipherClass.getMethod(decodeLiteral(167, d[22], d[20]), byte[].class), cipher, encrypted);
            return new String(out, xorDecode('\ufed9', 73, 5).intern());
        } catch (Exception e) {
            return null;
        }
    }

    public static String decryptWithKey(String hexText, String key) {
        return decryptInternal(hexText, key, null);
    }

    public static String stripDashLines(String text) {
        BufferedReader r = null;
        try {
            StringBuilder out = new StringBuilder();
            r = new BufferedReader(new StringReader(text));
            for (String line; (line = r.readLine()) != null; ) {
                if (line.length() <= 0) continue;
                char c = line.charAt(0);
                if (c != '-') {
                    out.append(line).append('\r');
                }
            }
            return out.toString();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (r != null) r.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static String deobfuscateBytes(byte[] data) {
        if (data == null || data.length <= 0 || data.length >= 259) return null;
        byte x1 = data[0], x2 = data[1], x3 = data[2];
        int total = x3 ^ x1 ^ x2;
        byte[] out = new byte[total];
        int srcIdx = 3, outIdx = 0;
        while (outIdx < total) {
            byte ch = data[srcIdx];
            ch ^= x2;
            ch -= x2;
            ch ^= x1;
            out[outIdx] = ch;
            srcIdx++;
            outIdx++;
        }
        try {
            return new String(out, xorDecode('\ufed9', 73, 5).intern());
        } catch (Exception e) {
            return new String(out);
        }
    }

    public static boolean decryptFile(File inFile, File outFile) {
        return transformFile(inFile, outFile, xorDecode('\u0000', 169, 16).intern(), null);
    }

    private static boolean transformFile(File inFile, File outFile, String keyStr, String unused) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            String digest = digestStrings(keyStr);
            byte[] keyBytes = digest.substring(16).getBytes(xorDecode('\ufed9', 73, 5).intern());
            byte[] d = literalTable;
            Constructor<?> paramsCtor = Class.forName(decodeLiteral(87, d[293], d[4])).getDeclaredConstructor(byte[].class);
            Object params = construct(paramsCtor, keyBytes);
            byte[] secret = keyStr.getBytes(xorDecode('\ufed9', 73, 5).intern());
            String keyAlgorithm = xorDecode('\u0000', 146, 3).intern();
            Constructor<?> secretKeySpecCtor = Class.forName(decodeLiteral(274, d[293], d[45]))
                    .getDeclaredConstructor(byte[].class, String.class);
            Object secretKeySpec = construct(secretKeySpecCtor, secret, keyAlgorithm);
            Class<?> cipherClass = Class.forName(decodeLiteral(208, d[293], d[36]));
            Method getInstance = cipherClass.getMethod(decodeLiteral(-d[54], d[6], d[139]), String.class);
            Object cipher = invoke(getInstance, null, xorDecode('\u0000', 149, 20).intern());
            Method init = cipherClass.getMethod(decodeLiteral(308, d[89], (byte) (d[147] - 1)), int.class,
                    Class.forName(decodeLiteral(153, d[293], d[8])),
                    Class.forName(decodeLiteral(d[28], d[293], d[15])));
            invoke(init, cipher, 2, secretKeySpec, params);
            fis = new FileInputStream(inFile);
            fos = new FileOutputStream(outFile);
            byte[] buf = new byte[1024];
            Method update = cipherClass.getMethod(decodeLiteral(279, d[15], (byte) -d[64]), byte[].class, int.class, int.class);
            int n;
            while ((n = fis.read(buf)) != -1) {
                byte[] out = (byte[]) invoke(update, cipher, buf, 0, n);
                if (out != null) fos.write(out, 0, out.length);
            }
            byte[] last = (byte[]) invoke(cipherClass.getMethod(decodeLiteral(167, d[22], d[20])), cipher);
            if (last != null && last.length > 0) fos.write(last, 0, last.length);
            fos.flush();
            fos.getFD().sync();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (fis != null) try {
                fis.close();
            } catch (Exception ignored) {
            }
            if (fos != null) try {
                fos.close();
            } catch (Exception ignored) {
            }
        }
    }

    private static SecureRandom newSecureRandom() throws Exception {
        byte[] seed = SecureRandom.getSeed(32);
        byte[] d = literalTable;
        Class<?> cls = Class.forName(decodeLiteral(137, d[293], d[90]));
        Constructor<?> ctor = cls.getDeclaredConstructor();
        SecureRandom sr = (SecureRandom) construct(ctor);
        Method setSeed = cls.getMethod(decodeLiteral(161, d[47], d[65]), byte[].class);
        invoke(setSeed, sr, seed);
        return sr;
    }

    public static String generateRandomData(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            int randomIndex = random.nextInt(xorDecode('\u0000', 0, 70).intern().length());
            sb.append(xorDecode('\u0000', 0, 70).intern().charAt(randomIndex));
        }
        return sb.toString();
    }

    /** Decodes a name as a running sum over the literal table. */
    private static String decodeLiteral(int index, byte start, short length) {
        int position = 311 - index;
        int value = 117 - start;
        byte[] data = literalTable;
        int size = 41 - length;
        byte[] out = new byte[size];
        int last = size - 1;
        int i = 0;
        while (true) {
            out[i] = (byte) value;
            position++;
            if (i == last) {
                return new String(out, 0);
            }
            i++;
            value = value + data[position] - 3;
        }
    }

    public static void initStatics() {
        seedKey = -5376359101752967230L;
        charTable = new char[]{};
    }

    private static String xorDecode(char seed, int offset, int length) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (charTable[offset + i] ^ (char) ((int) (seedKey * i)) ^ seed);
        }
        return new String(out);
    }

    /** Invokes a reflected method, rethrowing the cause of a failure inside it. */
    private static Object invoke(Method method, Object target, Object... args) throws Exception {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        }
    }

    /** Calls a reflected constructor, rethrowing the cause of a failure inside it. */
    private static Object construct(Constructor<?> ctor, Object... args) throws Exception {
        try {
            return ctor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        }
    }

    private static Exception unwrap(InvocationTargetException failure) {
        Throwable cause = failure.getCause();
        if (cause instanceof Error) throw (Error) cause;
        if (cause instanceof Exception) return (Exception) cause;
        return failure;
    }
}
