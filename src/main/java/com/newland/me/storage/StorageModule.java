/*
 * Exposes the device's file storage through the Storage interface by wrapping each call in one
 * storage command, running it with executeSync from the AbstractObdaRen base, and turning the
 * typed response into the interface's return value. The DeviceBase given to the constructor goes
 * to the base class. Each method builds a fresh command, so the methods share no state of their
 * own. Results come back in three styles: a boolean for configuration, result objects with a
 * failure code for plain reads and writes, and values taken straight from the response for the
 * rest.
 */
package com.newland.me.storage;

import com.newland.me.command.storage.ConfigureStorageCommand;
import com.newland.me.command.storage.QueryFileSizeCommand;
import com.newland.me.command.storage.ReadFileCommand;
import com.newland.me.command.storage.ReadSecureDataCommand;
import com.newland.me.command.storage.StoreDataCommand;
import com.newland.me.command.storage.WriteFileCommand;
import com.newland.me.command.storage.WriteFileEncryptedCommand;
import com.newland.mtype.ModuleType;
import com.newland.mtype.log.Logger2;
import com.newland.mtype.log.LoggerFactory;
import com.newland.mtype.module.common.storage.ReadFileResult;
import com.newland.mtype.module.common.storage.Storage;
import com.newland.mtype.module.common.storage.StorageResult;
import com.newland.mtype.module.common.storage.WriteFileResult;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;

/**
 * storage module
 * 
 */
public class StorageModule extends AbstractObdaRen implements Storage {
    private Logger2 logger = LoggerFactory.getLogger(StorageModule.class);

    public StorageModule(DeviceBase transport) {
        super(transport);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public boolean configureStorage(String dstFileName, int obj_len, int fileType,
            int fileSize, int readPermission, int writePermission) {
        // Success here only means executeSync returned without throwing; the response is never
        // inspected, and any Exception, runtime ones included, becomes false.
        try {
            executeSync(new ConfigureStorageCommand(dstFileName, obj_len, fileType, fileSize,
                    readPermission, writePermission));
            return true;
        } catch (Exception e1) {
            return false;
        }

    }

    @Override
    public byte[] readSecureData(String filename, int nextOffset,
            String privateKeyN, String privateKeyE) {
        // The response is cast to the command's own response type and its data bytes are returned
        // as they are.
        ReadSecureDataCommand.ReadSecureDataResponse resp = (ReadSecureDataCommand.ReadSecureDataResponse) executeSync(new ReadSecureDataCommand(
                filename, nextOffset, privateKeyN, privateKeyE));
        return resp.getData();
    }

    @Override
    public int queryFileSize(String filename) {
        return ((QueryFileSizeCommand.QueryFileSizeResponse) executeSync(new QueryFileSizeCommand(
                filename))).getFileSize();
    }

    @Override
    public ReadFileResult readFile(String srcFileName, int nextOffset, int len) {
        ReadFileCommand.ReadFileResponse resp = (ReadFileCommand.ReadFileResponse) executeSync(new ReadFileCommand(
                srcFileName, nextOffset, len));
        // The device's result code, next offset and content are copied unchanged into the result.
        if (resp != null) {
            return new ReadFileResult(resp.getResultCode(), resp.getNextOffset(), resp.getContent());
        } else {
            // A null response becomes a CMD_READFILE_FAILED result with next offset -1 and null
            // content rather than an exception.
            return new ReadFileResult(ReadFileResult.ReadFileResultCode.CMD_READFILE_FAILED,
                    -1, null);
        }
    }

    @Override
    public ModuleType getModuleType() {
        return ModuleType.COMMON_STORAGE;
    }

    @Override
    public StorageResult writeFileEncrypted(String dstFileName, int nextOffset,
            String privateKeyN, String privateKeyE, byte[] content) {
        // The StorageResult is taken straight from the cast response, with no fallback value built
        // here.
        WriteFileEncryptedCommand.WriteFileEncryptedResponse resp = (WriteFileEncryptedCommand.WriteFileEncryptedResponse) executeSync(new WriteFileEncryptedCommand(
                dstFileName, nextOffset, privateKeyN, privateKeyE, content));
        return resp.getResult();
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public WriteFileResult writeFile(String dstFileName, int nextOffset,
            byte[] content) {
        WriteFileCommand.WriteFileResponse resp = (WriteFileCommand.WriteFileResponse) executeSync(new WriteFileCommand(
                dstFileName, nextOffset, content));
        if (resp != null) {
            return new WriteFileResult(resp.getResultCode());
        } else {
            // A null response is reported as CMD_WRITE_FAILED instead of being thrown, matching
            // readFile's handling.
            return new WriteFileResult(WriteFileResult.WriteFileResultCode.CMD_WRITE_FAILED);
        }
    }

    @Override
    public StorageResult storeData(String data, byte[] bytes) {
        StoreDataCommand.StoreDataResponse resp = (StoreDataCommand.StoreDataResponse) executeSync(new StoreDataCommand(
                data, bytes));
        return resp.getResult();
    }

}
