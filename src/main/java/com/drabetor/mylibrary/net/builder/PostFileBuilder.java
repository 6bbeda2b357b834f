package com.drabetor.mylibrary.net.builder;

import com.drabetor.mylibrary.f.i.OkHttpRequest;
import com.drabetor.mylibrary.f.i.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * multipart 文件上传：参数与文件各为一个表单部分
 */
public class PostFileBuilder extends OkHttpRequestBuilder<PostFileBuilder> {
    private final List<String[]> fileNames = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    public PostFileBuilder addFile(String name, String filename, File file) {
        fileNames.add(new String[]{name, filename});
        files.add(file);
        return this;
    }

    /**
     * 每个文件都以 key 为表单名上传，文件名取 map 的键
     */
    public PostFileBuilder addFiles(String key, Map<String, File> files) {
        if (files != null) {
            for (Map.Entry<String, File> file : files.entrySet()) {
                addFile(key, file.getKey(), file.getValue());
            }
        }
        return this;
    }

    @Override
    public RequestCall build() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        MediaType stream = MediaType.parse("application/octet-stream");
        for (int i = 0; i < files.size(); i++) {
            builder.addFormDataPart(fileNames.get(i)[0], fileNames.get(i)[1], RequestBody.create(stream, files.get(i)));
        }
        return new RequestCall(new OkHttpRequest(url, tag, headers, id, "POST", builder.build()));
    }
}
