/*
 * Loads one asset file as a single string, decoding it as UTF-8 and reading it line by line.
 */
package com.brilerex.android.tv.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 从assets的文本读取文本数据
 */
public abstract class AssetTextReader {

    public static String readAssetText(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        AssetManager assets = context.getAssets();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assets.open(fileName), "utf-8"));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    // Lines are appended with no separator, so line breaks in the file are absent
                    // from the result.
                    sb.append(readLine);
                } else {
                    return sb.toString();
                }
            }
        } catch (IOException e) {
            // On any open or read failure, the trace is printed and the text gathered so far is
            // returned, empty if the open failed.
            e.printStackTrace();
            return sb.toString();
        }
    }
}
