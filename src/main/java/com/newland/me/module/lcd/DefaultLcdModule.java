/*
 * Implements the LCD module by turning each display call into a device command object and passing
 * it to the inherited execute, casting the reply to that command's Response type whenever a value
 * is returned. Showing, updating and hiding content share one command class and differ only in a
 * byte flag. draw picks a command from the item's runtime type. The two interactive menu calls
 * wait longer than the requested menu timeout and turn the device's reply into a selection, a null
 * result or an exception.
 */
package com.newland.me.module.lcd;

import com.newland.me.command.lcd.ClearScreenCommand;
import com.newland.me.command.lcd.DrawBitmapItemCommand;
import com.newland.me.command.lcd.DrawContentCommand;
import com.newland.me.command.lcd.DrawGraphicItemCommand;
import com.newland.me.command.lcd.DrawTextItemCommand;
import com.newland.me.command.lcd.FlushCommand;
import com.newland.me.command.lcd.GetLcdCapabilityCommand;
import com.newland.me.command.lcd.GetLcdConfigCommand;
import com.newland.me.command.lcd.GetLcdPropertiesCommand;
import com.newland.me.command.lcd.LaunchMenuCommand;
import com.newland.me.command.lcd.LoadMenuCommand;
import com.newland.me.command.lcd.LoadSecureMenuCommand;
import com.newland.me.command.lcd.SetBacklightCommand;
import com.newland.me.command.lcd.SetDispTypeCommand;
import com.newland.me.command.lcd.SetFlushTypeCommand;
import com.newland.me.command.lcd.SetLcdConfigCommand;
import com.newland.me.command.lcd.ShowMenuCommand;
import com.newland.me.command.lcd.ShowMessageCommand;
import com.newland.me.command.lcd.ShowMessageOnLineCommand;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.lcd.BitmapItem;
import com.newland.mtype.module.common.lcd.DispType;
import com.newland.mtype.module.common.lcd.DrawItem;
import com.newland.mtype.module.common.lcd.FlushType;
import com.newland.mtype.module.common.lcd.GraphicItem;
import com.newland.mtype.module.common.lcd.LcdCapability;
import com.newland.mtype.module.common.lcd.LcdConfig;
import com.newland.mtype.module.common.lcd.LcdContent;
import com.newland.me.lcd2.LcdModule;
import com.newland.mtype.module.common.lcd.LcdProperties;
import com.newland.mtype.module.common.lcd.LoadMenuResult;
import com.newland.mtype.module.common.lcd.TextItem;
import com.newland.mtype.module.common.lcd.menu.Menu;
import com.newland.mtype.module.common.lcd.menu.MenuItem;
import com.newland.mtypex.command.DeviceCommand;

import device.module.base.AbstractDeviceModule;
import device.module.base.DeviceConnection;

import java.util.concurrent.TimeUnit;

/**
 * LCD module that forwards each operation as a command to the device.
 */
public class DefaultLcdModule extends AbstractDeviceModule implements LcdModule {
    public DefaultLcdModule(DeviceConnection connection) {
        super(connection);
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public LcdProperties getLcdProperties() {
        return ((GetLcdPropertiesCommand.Response) execute(new GetLcdPropertiesCommand())).getProperties();
    }

    @Override
    public void turnOnBacklight() {
        execute(new SetBacklightCommand(true));
    }

    /**
     * Sends the content with flag 0; updateContent and hideContent send the same
     * DrawContentCommand with flags 1 and 2, so the flag alone tells the device which of the three
     * actions is meant.
     */
    @Override
    public void showContent(LcdContent content) {
        execute(new DrawContentCommand(content, (byte) 0));
    }

    @Override
    public LcdCapability getLcdCapability() {
        return ((GetLcdCapabilityCommand.Response) execute(new GetLcdCapabilityCommand())).getCapability();
    }

    @Override
    public String launchMenu(long timeout, TimeUnit unit) {
        // give the device a few seconds beyond the menu timeout to answer
        int waitSeconds = (int) unit.toSeconds(timeout) + 3;
        // unit.toSeconds truncates before the 3 is added, so a 30 s timeout waits 33 s, while 1500
        // ms becomes 1 s and waits only 4 s.
        LaunchMenuCommand.Response response = (LaunchMenuCommand.Response) execute(
                new LaunchMenuCommand(timeout, unit), waitSeconds, TimeUnit.SECONDS);
        // Cancellation is checked first and yields null rather than an exception, so a cancelled
        // reply never reaches the error checks below.
        if (response.isCancelled()) {
            return null;
        }
        // No menu, MAC error and timeout all raise DeviceRTException with the same code -103; only
        // the message and the embedded result code tell them apart.
        if (response.isNoMenu()) {
            throw new DeviceRTException(-103,
                    "launchMenu failed  due to no menu, resultCode = " + response.getResultCode());
        }
        if (response.isMacError()) {
            throw new DeviceRTException(-103,
                    "launchMenu failed  due to mac error, resultCode = " + response.getResultCode());
        }
        if (response.isTimeout()) {
            throw new DeviceRTException(-103,
                    "launchMenu failed  due to time out, resultCode = " + response.getResultCode());
        }
        // Reached only when none of the four flags is set.
        return response.getSelection();
    }

    @Override
    public ModuleType getModuleType() {
        return ModuleType.COMMON_LCD;
    }

    @Override
    public void updateContent(LcdContent content) {
        execute(new DrawContentCommand(content, (byte) 1));
    }

    /**
     * Checks text, then bitmap, then graphic items; anything else, including a null item, matches
     * none of the instanceof tests and returns without sending a command.
     */
    @Override
    public void draw(DrawItem item) {
        DeviceCommand command;
        if (item instanceof TextItem) {
            command = new DrawTextItemCommand((TextItem) item);
        } else if (item instanceof BitmapItem) {
            command = new DrawBitmapItemCommand((BitmapItem) item);
        } else {
            // unknown item types are ignored
            if (!(item instanceof GraphicItem)) {
                return;
            }
            command = new DrawGraphicItemCommand((GraphicItem) item);
        }
        execute(command);
    }

    @Override
    public void setDispType(DispType type) {
        execute(new SetDispTypeCommand(type));
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void turnOffBacklight() {
        execute(new SetBacklightCommand(false));
    }

    @Override
    public void flush() {
        execute(new FlushCommand());
    }

    /**
     * Unlike launchMenu and showMenu, the timeout goes only into the command itself, and execute
     * is called with its default wait.
     */
    @Override
    public LoadMenuResult loadMenu(Menu menu, long timeout, TimeUnit unit) {
        return ((LoadMenuCommand.Response) execute(new LoadMenuCommand(menu, timeout, unit))).getResult();
    }

    @Override
    public void setLcdConfig(LcdConfig config) {
        execute(new SetLcdConfigCommand(config));
    }

    @Override
    public void showMessageOnLine(String message, int line) {
        execute(new ShowMessageOnLineCommand(message, line));
    }

    @Override
    public void clearScreen() {
        execute(new ClearScreenCommand());
    }

    @Override
    public void hideContent(LcdContent content) {
        execute(new DrawContentCommand(content, (byte) 2));
    }

    @Override
    public void setFlushType(FlushType type) {
        execute(new SetFlushTypeCommand(type));
    }

    @Override
    public LcdConfig getLcdConfig() {
        return ((GetLcdConfigCommand.Response) execute(new GetLcdConfigCommand())).getConfig();
    }

    @Override
    public void showMessage(String message) {
        execute(new ShowMessageCommand(message));
    }

    /**
     * Works like loadMenu, but the key index, check data and MAC are also packed into the command
     * so the device can verify the menu.
     */
    @Override
    public LoadMenuResult loadSecureMenu(Menu menu, int keyIndex, byte[] checkData, byte[] mac, long timeout,
            TimeUnit unit) {
        return ((LoadSecureMenuCommand.Response) execute(
                new LoadSecureMenuCommand(menu, keyIndex, checkData, mac, timeout, unit))).getResult();
    }

    @Override
    public MenuItem showMenu(Menu menu, long timeout, TimeUnit unit) {
        // give the device a few seconds beyond the menu timeout to answer
        int waitSeconds = (int) unit.toSeconds(timeout) + 3;
        // The command object is kept in a variable because its item list is needed afterwards to
        // map the returned index back to a MenuItem.
        ShowMenuCommand command = new ShowMenuCommand(menu, timeout, unit);
        ShowMenuCommand.Response response = (ShowMenuCommand.Response) execute(command, waitSeconds,
                TimeUnit.SECONDS);
        // Only a reply that is neither cancelled nor timed out yields an item; the selected index
        // is used directly as a position in the command's items list, so that list's order must
        // match the indices the device reports.
        if (!response.isCancelled() && !response.isTimeout()) {
            return (MenuItem) command.getItems().get(response.getSelectedIndex());
        }
        return null;
    }
}
