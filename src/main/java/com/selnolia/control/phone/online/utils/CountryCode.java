package com.selnolia.control.phone.online.utils;

import java.util.Arrays;
import java.util.Locale;

/**
 * An ISO 3166 country as the Radio Browser lists name it (two-letter code, e.g. "IE"), with its
 * English name ("Ireland"). getByCode answers null for anything that is no such code, so the lists
 * show the raw category name then.
 */
public class CountryCode {
    private final String code;
    private final String name;

    private CountryCode(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public static CountryCode getByCode(String code) {
        if (code == null || code.length() != 2) {
            return null;
        }
        String upper = code.toUpperCase(Locale.ROOT);
        if (!Arrays.asList(Locale.getISOCountries()).contains(upper)) {
            return null;
        }
        return new CountryCode(upper, new Locale("", upper).getDisplayCountry(Locale.ENGLISH));
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
