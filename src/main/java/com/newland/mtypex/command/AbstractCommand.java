package com.newland.mtypex.command;

import com.newland.mtype.DeviceRTException;
import com.newland.mtypex.protocol.CommandResponse;
import com.newland.mtypex.protocol.Alignment;
import com.newland.mtypex.response.AbstractResponse;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import app.obdaren.codec.Codec;
import protocol.instruction.model.Instruction;

/**
 * Base of the commands: the code and response class come from {@link Instruction.Command}, the
 * packet from the fields marked {@link Instruction.Field}, in the order of their index.
 */
public abstract class AbstractCommand<R extends CommandResponse> implements DeviceCommand<R> {

	@Override
	public byte[] getCode() {
		Instruction.Command cmd = getClass().getAnnotation(Instruction.Command.class);
		if (cmd == null) {
			throw new DeviceRTException(-100, "no command code on " + getClass().getName());
		}
		return cmd.code().length > 0 ? cmd.code() : cmd.commandCode();
	}

	@Override
	public byte[] pack() {
		return packFields(this);
	}

	@Override
	public CommandResponse unpack(byte[] body) {
		Instruction.Command cmd = getClass().getAnnotation(Instruction.Command.class);
		return unpack(cmd.response() != void.class ? cmd.response() : cmd.responseClass(), body);
	}

	@Override
	public CommandResponse unpackAlternate(byte[] body) {
		return unpack(getClass().getAnnotation(Instruction.Command.class).alternateResponse(), body);
	}

	private CommandResponse unpack(Class<?> respClass, byte[] body) {
		if (respClass == void.class) {
			return null;
		}
		try {
			Constructor<?> ctor = respClass.getDeclaredConstructor();
			ctor.setAccessible(true);
			AbstractResponse resp = (AbstractResponse) ctor.newInstance();
			resp.decode(body);
			return resp;
		} catch (DeviceRTException e) {
			throw e;
		} catch (Exception e) {
			throw new DeviceRTException(-100, "failed to create response " + respClass.getName(), e);
		}
	}

	private static List<Field> annotatedFields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.isAnnotationPresent(Instruction.Field.class)) {
					f.setAccessible(true);
					fields.add(f);
				}
			}
		}
		fields.sort(Comparator.comparingInt(f -> f.getAnnotation(Instruction.Field.class).index()));
		return fields;
	}

	private static int maxLen(Instruction.Field a) {
		return a.maxLen() >= 0 ? a.maxLen() : a.maxLength();
	}

	private static int minLen(Instruction.Field a) {
		return a.minLen() >= 0 ? a.minLen() : a.minLength();
	}

	private static Codec codec(Instruction.Field a) throws Exception {
		Class<? extends Codec> c = a.codec() != Codec.class ? a.codec() : a.serializer();
		Constructor<? extends Codec> ctor = c.getDeclaredConstructor();
		ctor.setAccessible(true);
		return ctor.newInstance();
	}

	/** Packs the annotated fields of a command or response. */
	public static byte[] packFields(Object target) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Field f : annotatedFields(target.getClass())) {
			Instruction.Field a = f.getAnnotation(Instruction.Field.class);
			int max = maxLen(a);
			try {
				Object value = f.get(target);
				byte[] data = value == null ? new byte[0] : codec(a).encode(value);
				if (max >= 0 && data.length > max) {
					throw new DeviceRTException(-100, "field " + f.getName() + " longer than " + max);
				}
				if (max >= 0 && minLen(a) == max) {
					byte[] fixed = new byte[max];
					Arrays.fill(fixed, (byte) a.padding());
					int pos = a.align() == Alignment.RIGHT ? max - data.length : 0;
					System.arraycopy(data, 0, fixed, pos, data.length);
					out.write(fixed);
				} else {
					out.write(data.length >> 8);
					out.write(data.length);
					out.write(data);
				}
			} catch (DeviceRTException e) {
				throw e;
			} catch (Exception e) {
				throw new DeviceRTException(-100, "failed to pack field " + f.getName(), e);
			}
		}
		return out.toByteArray();
	}

	/** Fills the annotated fields of a command or response; fields past the end stay unset. */
	public static void unpackFields(Object target, byte[] body) {
		int pos = 0;
		for (Field f : annotatedFields(target.getClass())) {
			if (body == null || pos >= body.length) {
				break;
			}
			Instruction.Field a = f.getAnnotation(Instruction.Field.class);
			int max = maxLen(a);
			int len;
			if (max >= 0 && minLen(a) == max) {
				len = max;
			} else {
				len = ((body[pos] & 0xff) << 8) | (body[pos + 1] & 0xff);
				pos += 2;
			}
			if (pos + len > body.length) {
				throw new DeviceRTException(-100, "response too short for field " + f.getName());
			}
			try {
				f.set(target, len == 0 ? null : codec(a).decode(body, pos, len));
			} catch (Exception e) {
				throw new DeviceRTException(-100, "failed to unpack field " + f.getName(), e);
			}
			pos += len;
		}
	}
}
