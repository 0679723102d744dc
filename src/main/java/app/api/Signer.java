/*
 * Static helpers for request signing: buildSignSource joins the HTTP method, API path, secret and
 * a sorted query string, sha256Hex gives a lowercase hex digest, hmacSha256 returns raw
 * HMAC-SHA256 bytes, and hmacEncoded returns a Base64 HMAC for an algorithm the caller names.
 * Algorithm and key errors come back as SignException.
 */
package app.api;

import app.exception.SignException;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.bind.DatatypeConverter;

// 请求签名工具
public abstract class Signer {

    /**
     * All string-to-byte conversions use UTF-8 so signatures don't depend on the platform default
     * charset.
     */
    public static final Charset UTF8 = StandardCharsets.UTF_8;

    public static String buildSignSource(TreeMap<String, String> signParam, String method, String apiPath, String accessKeySecrete) {
        String signSource = method;
        signSource += apiPath;
        signSource += accessKeySecrete;
        // Example: method "GET", path "/v1/list", secret "k" and params {b=2, a_c=1} give
        // "GET/v1/listk?a.c=1&b=2".
        return signSource + buildQuery(signParam, method);
    }

    /**
     * The digest text is lower-cased so the result doesn't depend on the case DatatypeConverter.printHexBinary emits.
     */
    public static String sha256Hex(byte[] bodyData) throws SignException {
        MessageDigest mdInst;
        try {
            mdInst = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new SignException("SHA-256 is not supported." + e.getMessage());
        }
        return DatatypeConverter.printHexBinary(mdInst.digest(bodyData))
                .toLowerCase();
    }

    public static String buildQuery(TreeMap<String, String> signParam, String method) {
        StringBuilder query = new StringBuilder();
        // TreeMap yields keys in natural order, so the query is sorted by the original key before
        // underscores become dots; an empty map gives an empty string with no "?", and a null
        // value throws NullPointerException.
        for (String key : signParam.keySet()) {
            String value = signParam.get(key).toString();
            if (query.length() > 0) {
                query.append("&");
            } else {
                query.append("?");
            }
            query.append(key.replace("_", ".")).append("=").append(value);
        }
        return query.toString();
    }

    public static byte[] hmacSha256(byte[] secretKey, String sourceData) throws SignException {
        Mac mac;
        try {
            mac = Mac.getInstance("HmacSHA256");
        } catch (NoSuchAlgorithmException e) {
            throw new SignException("HmacSHA256 is not supported." + e.getMessage());
        }

        // SecretKeySpec rejects a null or empty key with IllegalArgumentException, which is not
        // wrapped in SignException.
        SecretKeySpec secret = new SecretKeySpec(secretKey, mac.getAlgorithm());
        try {
            mac.init(secret);
        } catch (InvalidKeyException e) {
            throw new SignException(e.getClass().getName() + "-" + e.getMessage());
        }
        return mac.doFinal(sourceData.getBytes(UTF8));
    }

    public static String hmacEncoded(String key, String sourceData, String hmacMethod) throws SignException {
        try {
            Mac mac = Mac.getInstance(hmacMethod);
            mac.init(new SecretKeySpec(key.getBytes(UTF8), mac.getAlgorithm()));
            return DatatypeConverter.printBase64Binary(mac.doFinal(sourceData.getBytes(UTF8)));
        } catch (Exception e) {
            throw new SignException(e.getClass().getName() + "-" + e.getMessage());
        }
    }
}
