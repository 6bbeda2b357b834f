/*
 * Implements the FileSystem operations for a device by building one command per call and running
 * it through the DeviceConnection passed to the constructor, which the module keeps for its whole
 * life. Each query casts the value returned by execute to that command's own response type and
 * reads a single field from it. openFile creates a handle bound to the same connection, so later
 * reads and writes on the handle take the same path.
 */
package com.newland.me.file;

import com.newland.me.cmd.file.DeleteFileCommand;
import com.newland.me.cmd.file.FileExistsCommand;
import com.newland.me.cmd.file.FileSystemInfoCommand;
import com.newland.me.cmd.file.RemoteFileHandle;
import com.newland.me.cmd.file.RenameFileCommand;
import com.newland.mtype.ModuleType;
import com.newland.mtype.file.FileHandle;
import com.newland.mtype.file.FileSystem;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;
import device.module.base.DeviceConnection;

import java.nio.channels.FileChannel;

public class FileModule extends AbstractObdaRen implements FileSystem {
    private DeviceConnection executor;

    public FileModule(DeviceBase deviceBase, DeviceConnection executor) {
        super(deviceBase);
        this.executor = executor;
    }

    @Override
    public String getTypeName() {
        return null;
    }

    @Override
    public void mkdir(String name) {
    }

    @Override
    public ModuleType getModuleType() {
        return null;
    }

    @Override
    public int getFreeSpace() {
        // Each call sends a new info command, so reading both free space and file count costs two
        // round trips; the cast fails if execute returns any other response type.
        return ((FileSystemInfoCommand.InfoResponse) this.executor.execute(new FileSystemInfoCommand())).getFreeSpace();
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void rename(String name, String newName) {
        // Nothing is returned here, so a failed rename can only surface as an exception thrown
        // from execute; delete below works the same way.
        this.executor.execute(new RenameFileCommand(name, newName));
    }

    @Override
    public void delete(String name) {
        this.executor.execute(new DeleteFileCommand(name));
    }

    @Override
    public FileHandle openFile(String name) {
        return new RemoteFileHandle(this.executor, name);
    }

    @Override
    public int getFileCount() {
        return ((FileSystemInfoCommand.InfoResponse) this.executor.execute(new FileSystemInfoCommand())).getFileCount();
    }

    @Override
    public FileChannel open(String name) {
        return null;
    }

    @Override
    public boolean exists(String name) {
        // The existence flag comes from the typed reply to a per-name command, so each check is
        // one device round trip.
        return ((FileExistsCommand.ExistsResponse) this.executor.execute(new FileExistsCommand(name))).exists();
    }
}
