package com.bsz.becp.netpay;

import com.bsz.becp.signature.BSZBCEPSetting;
import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Properties;

import net.sf.json.JSONObject;

/**
 * Stand-in for the bank's client library: it loads the config file that the plug-in writes and posts
 * each request map as one JSON object to ApiURL. No signing is emulated.
 */
public class BSZBECPClient {

    public void initialize(String configPath) {
        if (BSZBCEPSetting.isAPIInitialize) {
            return;
        }
        Properties settings = new Properties();
        try (InputStream in = Files.newInputStream(Paths.get(configPath))) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read client config " + configPath, e);
        }
        if (settings.getProperty("ApiURL", "").isEmpty()) {
            throw new IllegalStateException("ApiURL is missing in " + configPath);
        }
        for (String key : new String[]{"ClientSM2File", "CertSecretFile"}) {
            if (!new File(settings.getProperty(key, "")).isFile()) {
                throw new IllegalStateException(key + " is not a file: " + settings.getProperty(key));
            }
        }
        BSZBCEPSetting.settings = settings;
        BSZBCEPSetting.isAPIInitialize = true;
    }

    public String sendAndReceive(Map request) {
        if (!BSZBCEPSetting.isAPIInitialize) {
            throw new IllegalStateException("client is not initialized");
        }
        Properties settings = BSZBCEPSetting.settings;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(settings.getProperty("ApiURL")).openConnection();
            conn.setConnectTimeout(Integer.parseInt(settings.getProperty("ConnTimeout", "60000")));
            conn.setReadTimeout(Integer.parseInt(settings.getProperty("ReadTimeout", "60000")));
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(JSONObject.fromObject(request).toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("request to " + settings.getProperty("ApiURL") + " failed: " + e.getMessage(), e);
        }
    }
}
