package protocol.instruction.model;

import com.newland.mtypex.protocol.Alignment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.obdaren.codec.Codec;

/**
 * Annotations that describe a device instruction: its code and response class, and the fields
 * of the request and the response in the order of their index. The attributes come under both
 * spellings the commands use (code/commandCode, response/responseClass, name/description,
 * maxLen/maxLength, minLen/minLength, codec/serializer).
 * <p>
 * A field whose minimum length equals its maximum has that fixed width, filled with
 * {@code padding} on the side {@code align} leaves free; any other field is sent as a two-byte
 * big-endian length followed by its bytes.
 */
public final class Instruction {
	private Instruction() {
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface Command {
		byte[] code() default {};

		byte[] commandCode() default {};

		Class<?> response() default void.class;

		Class<?> responseClass() default void.class;

		/** Response of the intermediate answers, marked with the answer status "01". */
		Class<?> alternateResponse() default void.class;
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface Field {
		String name() default "";

		String description() default "";

		int index();

		int maxLen() default -1;

		int maxLength() default -1;

		int minLen() default -1;

		int minLength() default -1;

		Class<? extends Codec> codec() default Codec.class;

		Class<? extends Codec> serializer() default Codec.class;

		int padding() default 0;

		Alignment align() default Alignment.LEFT;
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface Response {
	}

	/**
	 * Takes over the exchange of a command whose session needs more than one request and answer
	 * (a PIN entry the user is typing); a command without one is sent and answered once.
	 */
	public interface CommandHandler {
	}
}
