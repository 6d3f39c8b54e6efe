/*
 * Turns each call on a proxied interface into background work whose outcome reaches the call's
 * CallBack on the main thread. invoke picks out the CallBack and its result type, then returns at
 * once. On EXECUTOR, the task either decodes a picture for getBitmap, or serializes the other
 * arguments with GSON and hands them to call, which posts them and parses data or throws
 * ServerError. deliver then posts onSuccess or onFailure through MAIN. EXECUTOR, MAIN and GSON are
 * static, so every proxy built on this class shares them.
 */
package com.ixradex.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ixradex.ExiuApplication;
import com.ixradex.component.CallBack;
import com.ixradex.component.ErrorInfo;
import com.ixradex.component.imagedecoder.ImageDecodingInfo;
import com.ixradex.model.base.PicStorage;
import com.ixradex.net.netutils.ClientCommonInfo;
import com.ixradex.net.netutils.GsonHelper;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one implementation behind IExiuNetWork and IBaiduMapHttp: every method is a POST of its
 * arguments (the callback left out) as a JSON array to host + "/api/" + method name, answered by
 * {"data": ...} or {"error": {"code": n, "message": "..."}}. getBitmap instead reads the picture.
 */
class ExiuNetWork implements InvocationHandler {
    /**
     * A cached pool starts a thread for each concurrent call and reuses idle ones, so calls run in
     * parallel and their callbacks may arrive in any order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so onSuccess and onFailure run on the UI thread whichever pool
     * thread finished.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    // Files travel as base64; a picture not yet uploaded carries its file as "content".
    private static final Gson GSON = GsonHelper.getGson().newBuilder()
            .registerTypeHierarchyAdapter(File.class, new JsonSerializer<File>() {
                @Override
                public JsonElement serialize(File src, Type type, JsonSerializationContext context) {
                    return new JsonPrimitive(base64(src.getAbsolutePath()));
                }
            })
            .registerTypeAdapter(PicStorage.class, new JsonSerializer<PicStorage>() {
                // Builds the base object with the plain GsonHelper instance, because calling GSON
                // here would reach this same serializer again without end. The content is added
                // only for a picture that is not yet uploaded and has a local path.
                @Override
                public JsonElement serialize(PicStorage src, Type type, JsonSerializationContext context) {
                    JsonObject json = GsonHelper.getGson().toJsonTree(src).getAsJsonObject();
                    if (!src.isUpload() && src.getLocalPath() != null) {
                        json.addProperty("content", base64(src.getLocalPath()));
                    }
                    return json;
                }
            }).create();

    @Override
    public Object invoke(Object proxy, final Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        CallBack callBack = null;
        Type type = method.getGenericReturnType();
        final Class<?>[] classes = method.getParameterTypes();
        // Takes the CallBack argument's type argument as the parse target. For
        // querySystemMsg(page, roleType, CallBack<Page<SystemMsgViewModel>>), that target is
        // Page<SystemMsgViewModel>. If a method has several CallBack parameters, the last one
        // wins.
        for (int i = 0; args != null && i < args.length; i++) {
            if (CallBack.class.isAssignableFrom(classes[i])) {
                callBack = (CallBack) args[i];
                type = resultType(method.getGenericParameterTypes()[i], type);
            }
        }
        final Type resultType = type;
        final Object[] arguments = args == null ? new Object[0] : args;
        final CallBack finalCallBack = callBack;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Object result;
                    // getBitmap expects an ImageDecodingInfo as its first argument and never
                    // contacts the API; the decoded Bitmap is the result.
                    if ("getBitmap".equals(method.getName())) {
                        result = decode(((ImageDecodingInfo) arguments[0]).getImageUri());
                    } else {
                        // Every other argument goes into the array in parameter order, flags
                        // included: login(request, callback, true) posts [request, true].
                        JsonArray body = new JsonArray();
                        for (int i = 0; i < arguments.length; i++) {
                            if (!CallBack.class.isAssignableFrom(classes[i])) {
                                body.add(GSON.toJsonTree(arguments[i]));
                            }
                        }
                        result = call(method.getName(), body, resultType);
                    }
                    deliver(finalCallBack, result, null);
                } catch (ServerError e) {
                    deliver(finalCallBack, null, new ErrorInfo(e.code, e.getMessage()));
                } catch (Exception e) {
                    deliver(finalCallBack, null, new ErrorInfo(-1, "网络连接失败，请稍后重试"));
                }
            }
        });
        // Answers at once. A proxy method returning any other primitive type would get null here,
        // and the proxy would throw NullPointerException, so interface methods must return void,
        // int or an object.
        return method.getReturnType() == int.class ? 0 : null;
    }

    /** The type argument of CallBack<T>; a raw CallBack takes the method's return type. */
    private static Type resultType(Type callBackType, Type returnType) {
        // Wildcards and type variables fall back to Object, so the CallBack<?> of accountUpdate
        // receives its data as Gson's generic maps, lists and numbers. A raw CallBack on a void
        // method also gets Object.
        if (callBackType instanceof ParameterizedType) {
            Type t = ((ParameterizedType) callBackType).getActualTypeArguments()[0];
            return t instanceof Class || t instanceof ParameterizedType ? t : Object.class;
        }
        return returnType == void.class ? Object.class : returnType;
    }

    private static void deliver(final CallBack callBack, final Object result, final ErrorInfo error) {
        if (callBack == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (error == null) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFailure(error);
                }
            }
        });
    }

    private static Object call(String name, JsonArray body, Type resultType) throws IOException {
        // The method name is the path: login posts to host + "/api/login", and overloads share one
        // path.
        HttpURLConnection conn = (HttpURLConnection) new URL(Url.getHostName() + "/api/" + name).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        conn.setRequestProperty("UserId", String.valueOf(ClientCommonInfo.getInstance().getCurrentUserId()));
        OutputStream out = conn.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        // Error statuses are read from the error stream, and that body must still parse as a JSON
        // object; otherwise the generic failure follows.
        InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
        JsonObject answer = JsonParser.parseString(new String(read(in), "UTF-8")).getAsJsonObject();
        conn.disconnect();
        if (answer.has("error")) {
            JsonObject error = answer.getAsJsonObject("error");
            throw new ServerError(error.get("code").getAsInt(), error.get("message").getAsString());
        }
        // A missing data member gives a null element, which Gson turns into a null result.
        return GSON.fromJson(answer.get("data"), resultType);
    }

    /** A picture at an http(s), file or content address. */
    private static Bitmap decode(String uri) throws IOException {
        // BitmapFactory returns null for undecodable bytes; this turns that into an IOException
        // and so into the generic failure.
        Bitmap bitmap = BitmapFactory.decodeStream(open(uri));
        if (bitmap == null) {
            throw new IOException("not a picture: " + uri);
        }
        return bitmap;
    }

    private static InputStream open(String uri) throws IOException {
        return new BaseImageDownloader(ExiuApplication.getContext()).getStream(uri.startsWith("/") ? "file://" + uri : uri, null);
    }

    private static String base64(String uri) {
        try {
            // NO_WRAP keeps the text on one line for JSON. The checked IOException is rethrown
            // unchecked because a Gson serializer cannot throw it.
            return Base64.encodeToString(read(open(uri)), Base64.NO_WRAP);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * Extends IOException so that call can throw it under its own signature while keeping the
     * server's code.
     */
    private static class ServerError extends IOException {
        final int code;

        ServerError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
