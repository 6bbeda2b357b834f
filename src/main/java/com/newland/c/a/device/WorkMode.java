/*
 * Defines command 0x1D10, which sends a one-byte mode through IntegerSerializer, and whose
 * response declares no fields.
 */
package com.newland.c.a.device;

import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command：0x1D10<br>
 */
@Command(commandCode = {0x1D,0x10},responseClass = WorkMode.WorkModeData.class)
public class WorkMode extends AbstractCommand {
    @Field(name="模式",index=0,maxLen=1,minLen=1,serializer= IntegerSerializer.class)
    private int mode;

    // The constructor is protected, so code outside this package and its subclasses can only get
    // instances from the two factories, with mode 0 or 1.
    protected WorkMode(int mode){
        this.mode = mode;
    }

    public static WorkMode createModeZero(){
        return new WorkMode(0);
    }

    public static WorkMode createModeOne(){
        return new WorkMode(1);
    }

    @Response
    public static class WorkModeData extends AbstractResponse{

    }
}
