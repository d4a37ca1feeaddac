package com.fenbevan.android.services;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.io.OutputStream;

/** Replacement for the online translation service: Apertium's English-Spanish pair. */
public class TranslationService {

    public static String translate(String text) throws IOException {
        final Process process = new ProcessBuilder("apertium", "-u", "eng-spa").start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(text.getBytes(UTF_8));
        }
        final String translation = new String(process.getInputStream().readAllBytes(), UTF_8).trim();
        if (process.onExit().join().exitValue() != 0) throw new IOException("apertium failed");
        return translation;
    }
}
