/*
 * Generates random strings of a fixed length from a chosen symbol set. The defaults are 21
 * characters of letters and digits drawn with SecureRandom.
 */
package com.belnozo.RubikCubeTwo.utils;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public class RandomUtils {

    public final static String digits = "0123456789";
    public final static String upper = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public final static String lower = upper.toLowerCase(Locale.ROOT);

    public final static String alphanum = upper + lower + digits;

    private final Random random;

    private final char[] symbols;

    /**
     * Every getString call reuses this buffer. Each call overwrites all of it before copying it
     * into a new String.
     */
    private final char[] buf;

    public RandomUtils(int length, Random random, String symbols) {
        // Rejects lengths below 1 and symbol sets of fewer than two characters. A null random
        // throws NullPointerException.
        if (length < 1) throw new IllegalArgumentException();
        if (symbols.length() < 2) throw new IllegalArgumentException();
        this.random = Objects.requireNonNull(random);
        this.symbols = symbols.toCharArray();
        this.buf = new char[length];
    }

    /**
     * 创建长度为length并使用字母和数字的随机串生成器
     */
    public RandomUtils(int length, Random random) {
        this(length, random, alphanum);
    }

    public RandomUtils(int length) {
        this(length, new SecureRandom());
    }

    public RandomUtils() {
        this(21);
    }

    public String getString() {
        for (int idx = 0; idx < buf.length; ++idx)
            buf[idx] = symbols[random.nextInt(symbols.length)];
        return new String(buf);
    }

}
