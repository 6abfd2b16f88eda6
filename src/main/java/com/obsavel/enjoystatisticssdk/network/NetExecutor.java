/*
 * Sends the SDK's HTTP requests on a background executor and reports results through
 * IServerResponseCallback. A relative url is joined to baseUrl. GET appends params as URL-encoded
 * query pairs, while POST turns them into JSON encrypted with DESede under a 24-character key
 * built in the constructor. Each request carries identity headers read from CommonData. init must
 * run first, because sendRequest silently returns while no executor is set.
 */
package com.obsavel.enjoystatisticssdk.network;

import android.text.TextUtils;
import android.util.Base64;

import com.obsavel.enjoystatisticssdk.bean.Response;

import views.ViewFinder;
import app.util3.JsonUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class NetExecutor {

    public  String baseUrl;

    public static final String DEFAULT_CHARSET = "UTF-8";


    /**
     * Milliseconds, read when each request runs, so a change affects only requests that start
     * afterwards.
     */
    public int readTimeOut = 5000;

    public int connectTimeOut =10000;

    public Executor threadExecutor = null;

    public static volatile NetExecutor instance;

    public static NetExecutor getInstance() {
        if(instance==null){
            synchronized (NetExecutor.class){
                if(instance==null){
                    instance = new NetExecutor();
                }
            }
        }
        return instance;
    }

    public  String getBaseUrl(){
        return  baseUrl;
    }
    public  int getConnectTimeOut(){
        return  connectTimeOut;
    }

    public  int getReadTimeOut(){
        return  readTimeOut;
    }

    public void setReadTimeOut(int readTimeOut){
        this.readTimeOut = readTimeOut;
    }

    public void setConnectTimeOut(int connectTimeOut){
        this.connectTimeOut = connectTimeOut;
    }

    public void setBaseUrl(String baseUrl){
        this.baseUrl = baseUrl;
    }

    public Executor getThreadExecutor() {
        return threadExecutor;
    }

    public void setThreadExecutor(Executor threadExecutor) {
        this.threadExecutor = threadExecutor;
    }

    /**
     * A cached pool runs each concurrent request on its own thread and reuses idle ones. Calling
     * init again swaps in a new pool without shutting down the old one.
     */
    public void init(){
        threadExecutor = Executors.newCachedThreadPool();
    }


    public static final int CURRENT_ENCRYPTION_MODE = 3;
    public static final String CURRENT_PUBLIC_KEY = "PUBLIC_KEY_PLACEHOLDER";

    public String encryptionKey;


    /**
     * Derives encryptionKey once per instance: the constant's UTF-8 bytes are Base64-encoded, line
     * breaks are removed, and the result is forced to exactly 24 characters.
     */
    public NetExecutor (){


        String currPublicKey = CURRENT_PUBLIC_KEY;

        String publicKey = "";
        try {
            // Base64.DEFAULT inserts line breaks in long output, which is why newlines are
            // stripped next.
            publicKey = new String(Base64.encode(currPublicKey.getBytes(DEFAULT_CHARSET),
                    Base64.DEFAULT), DEFAULT_CHARSET);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // DESede 密钥需要24字节：不足补X，超出取前12和后12个字符
        publicKey = publicKey.replace("\n", "");
        StringBuilder publicKeyBuilder = new StringBuilder(publicKey);
        int lenght = publicKey.length();

        // Example: a 16-character string gets eight 'X' appended, and a 40-character string keeps
        // characters 0 to 11 plus 28 to 39.
        if (24 > lenght) {
            for (int i = lenght; i < 24; i++) {
                publicKeyBuilder.append("X");
            }
        } else if (24 < lenght) {
            publicKeyBuilder = new StringBuilder(publicKey.substring(0, 12) + publicKey.substring(lenght - 12));
        }
        // Base64 characters and 'X' are ASCII, so the 24 characters become exactly the 24 key
        // bytes DESede uses.
        encryptionKey = publicKeyBuilder.toString();

    }

    public void requestPost(String url, HashMap<String,String> params, IServerResponseCallback callback){
        sendRequest(url,"POST",params, callback);
    }

    public   void requestGet(String url, HashMap<String,String> params, IServerResponseCallback callback){
        sendRequest(url,"GET",params, callback);
    }

    /**
     * Returns at once; the callback runs later on an executor thread, not the caller's. A missing
     * executor, url or method is only logged, and the callback is then never called.
     */
    public final void sendRequest(String url, String method, HashMap<String, String> params, IServerResponseCallback callback){
        if (null == threadExecutor){
            ViewFinder.logDebug();
            return;
        }
        if(TextUtils.isEmpty(url) || TextUtils.isEmpty(method)){
            ViewFinder.logDebug();
            return;
        }

        threadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    // An empty url was rejected above, so InvalidParameterException is not
                    // expected here; any exception in this block is reported as error 500.
                    String requestUrl = resolveUrl(NetExecutor.this,url);
                    if (method == "GET"){
                        if (params!=null){
                            // Example: url "api/x?a=1" with params {b: "c d"} becomes
                            // "api/x?a=1&b=c+d" after resolveUrl, because URLEncoder turns spaces
                            // into '+'. HashMap order sets the order of the pairs.
                            for (Map.Entry<String,String> map : params.entrySet()) {
                                String key = URLEncoder.encode(map.getKey(), "UTF-8");
                                String value = URLEncoder.encode(map.getValue(), "UTF-8");
                                // After the first pair is added the url contains '?', so every
                                // later pair uses '&'.
                                if (requestUrl.contains("?")){
                                    requestUrl += "&";
                                }else{
                                    requestUrl += "?";
                                }
                                requestUrl +=(key+"="+value);
                            }
                        }
                    }

                    URL mURL = new URL(requestUrl);
                    connection = (HttpURLConnection) mURL.openConnection();
                    connection.setReadTimeout(readTimeOut);
                    connection.setConnectTimeout(connectTimeOut);
                    connection.setRequestMethod(method);
                    connection.setDoInput(true);
                    connection.setUseCaches(false);
                    // Octet-stream matches the encrypted binary body that POST sends.
                    connection.setRequestProperty("Content-Type", "application/octet-stream");
                    connection.setRequestProperty("charset", "utf-8");
                    connection.setRequestProperty("User-Agent", CommonData.getInstance().getHttpUserAgent());
                    String uuId = CommonData.getInstance().getDeviceUuid();
                    // Falls back to a "uuId" param only when CommonData holds no device id.
                    if (TextUtils.isEmpty(uuId)){
                        if (params!=null&&params.containsKey("uuId")){
                            uuId = params.get("uuId") ;
                        }
                    }
                    connection.setRequestProperty("x-uuid", uuId );
                    connection.setRequestProperty("x-userid",  CommonData.getInstance().getUserId());
                    connection.setRequestProperty("x-openid",  CommonData.getInstance().getOpenId());
                    if (ViewFinder.debug) {
                        connection.getRequestProperties().toString();
                        ViewFinder.logDebug();
                    }

                    if (method.equals("POST")) {
                        connection.setDoOutput(true);
                        byte[] data = null;
                        if (params!=null){
                            String json = JsonUtils.toJson(params);
                            byte[] key = encryptionKey.getBytes(DEFAULT_CHARSET);
                            byte[] temp = json.getBytes(DEFAULT_CHARSET);

                            try{
                                SecretKeySpec sKey = new SecretKeySpec(key, "DESede");
                                Cipher cipher = Cipher.getInstance("DESede");
                                cipher.init(Cipher.ENCRYPT_MODE, sKey);
                                data = cipher.doFinal(temp);
                            }catch (NoSuchAlgorithmException e1) {
                                e1.printStackTrace();
                            } catch (NoSuchPaddingException e2) {
                                e2.printStackTrace();
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }


                            // Content-Length must be set before getOutputStream, because request
                            // headers cannot change once the connection is open.
                            connection.setRequestProperty("Content-Length", String.valueOf(data.length));
                            OutputStream os = connection.getOutputStream();
                            os.write(data);
                            os.close();

                           ViewFinder.logDebug();

                        }


                    }

                    // For GET this call is what actually connects and sends the request.
                    int resp = connection.getResponseCode();
                    if (resp == 200 && callback!=null){
                        BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        String line;
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }

                        if (ViewFinder.debug) {
                            ViewFinder.logDebug();
                        }

                        //json
                        Response response = (Response) JsonUtils.fromJson(sb.toString(), Response.class);
                        // A 200 reply is a success only when its body parses into a Response with
                        // retCode 1. Otherwise onError receives code 200 and the raw body, so
                        // callers must check the body as well as the code.
                        if (response!=null&&response.getRetCode()==1){
                            callback.onSuccess(sb.toString());
                        }else{
                            callback.onError(200,sb.toString());
                        }
                        br.close();

                    }else {
                        // Reached for any non-200 status, and also for a 200 reply when no
                        // callback was given.
                        if (callback!=null){
                            connection.getResponseMessage();
                            ViewFinder.logError();
                            callback.onError(resp,connection.getResponseMessage());
                        }else{
                            if (ViewFinder.debug) {
                                BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                                StringBuilder sb = new StringBuilder();
                                String line;
                                while ((line = br.readLine()) != null) {

                                    sb.append(line);
                                }
                                br.close();
                                if (ViewFinder.debug) {
                                    ViewFinder.logDebug();
                                }

                            } else {
                                ViewFinder.logError();
                            }

                        }

                    }
                    connection.disconnect();
                } catch (Exception e) {
                    // Any failure, such as a timeout, an I/O error or a bad URL, is reported to
                    // the callback as code 500 with the exception message, which may be null.
                    if (connection != null) {
                        connection.disconnect();
                    }
                    ViewFinder.logError();
                    e.getMessage();
                    if (callback!=null){
                        callback.onError(500,e.getMessage());
                    }

                }
            }

        });

    }


    /**
     * A url starting with "http" (including https) is used as is. Otherwise "log" becomes baseUrl
     * + "/log" and "/v1/log" becomes baseUrl + "/v1/log". "v1/log" contains a '/' and so gets no
     * separator, giving baseUrl + "v1/log". A null baseUrl yields "null/log".
     */
    public  static String resolveUrl(NetExecutor netExecutor, String url) {
        String requestUrl = url;
        if (TextUtils.isEmpty(requestUrl)) {
            throw new InvalidParameterException("request url is empty or not valid.");
        }
        if (requestUrl.indexOf("http") != 0) {
            if ((requestUrl.indexOf('/')) < 0) {
                requestUrl = netExecutor.baseUrl + "/" + requestUrl;
            } else {
                requestUrl = netExecutor.baseUrl + requestUrl;
            }
        }
        return requestUrl;
    }
}
