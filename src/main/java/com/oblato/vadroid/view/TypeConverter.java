/*
 * Converts values among boxed primitive, primitive, String and Date types through a registry of
 * small converter classes looked up by a (destination class, source class) pair. A static
 * initializer scans the nested classes once. It creates each Converter marked with @Converts
 * through its public no-argument constructor and stores it in a shared map. The public convert
 * overloads only read that map afterwards. The two-argument overload returns the source as is when
 * it already fits the destination. Otherwise it builds the key from the source's runtime class, so
 * lookups match classes exactly, with no fallback to superclasses. Each converter producing a
 * String maps null to an empty string, and the others map null to null.
 */
package com.oblato.vadroid.view;

import android.util.Log;

import com.google.common.collect.Maps;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.tuple.Pair;

@SuppressWarnings({"unused"})
public class TypeConverter {
	// Log tag used when StringNumberConverter logs a parse failure.
	private static final String TAG = "TypeConverter";

	// Registry keyed by Pair.of(destType, srcType). Only the static initializer writes to it, and
	// the three-argument convert reads it. Keys compare by their two classes, so a Pair built at
	// lookup time matches the one stored here.
	private static final Map<Pair, Converter> converters = Maps.newHashMap();

	// Registers every nested Converter annotated with @Converts, keyed by (destType, srcType).
	static {
		// getDeclaredClasses also returns the private Converter interface and the Converts
		// annotation. The interface passes the assignability test below but carries no @Converts,
		// so it is skipped; the annotation fails that test.
		final Class<?>[] classes = TypeConverter.class.getDeclaredClasses();

		final Class<Converter> converterClass = Converter.class;

		final int length = classes.length;
		for (int i = 0; i < length; ++i) {
			@SuppressWarnings({"unchecked", "unused"})
			Class<Object> clazz = (Class<Object>) classes[i];

			if (converterClass.isAssignableFrom(clazz)) {
				Converts converts = clazz.getAnnotation(Converts.class);
				// A nested Converter without @Converts is not registered and can never be chosen.
				if (converts != null) {
					// Destination comes first, matching the Pair.of(destType, srcType) built in
					// convert; swapping the order here would make every lookup miss. If two
					// classes declared the same pair, the one visited last would replace the
					// earlier entry, and getDeclaredClasses promises no order.
					Pair key = Pair.of(converts.destType(), converts.srcType());

					try {
						// getConstructor finds only public constructors, so a converter must be
						// public with an accessible no-argument constructor. Each nested converter
						// here is a public static class relying on the implicit one.
						@SuppressWarnings("rawtypes")
						Converter converter = (Converter) clazz.getConstructor()
								.newInstance();

						// A converter whose construction throws one of the caught exceptions is
						// left out without any log, and lookups for its pair then return null.
						converters.put(key, converter);
					} catch (NoSuchMethodException | InstantiationException
							| IllegalAccessException
							| InvocationTargetException e) {

					}
				}
			}
		}
	}

	// Single-method contract for one conversion; the implementations here accept a null source and
	// return null or an empty string rather than throwing.
	private interface Converter<TSrc, TDest> {
		public TDest convert(TSrc src);
	}

	// RUNTIME retention is required because the static initializer reads this through
	// getAnnotation; the TYPE target limits it to classes.
	@Retention(RetentionPolicy.RUNTIME)
	@Target({ElementType.TYPE})
	private @interface Converts {
		public Class<?> destType();

		public Class<?> srcType();
	}

	// Treats null, empty, whitespace-only and the word null in any case as no value; for example "
	// NULL " trims to "NULL", lowercases to "null" and returns true. Locale.US keeps the
	// lowercasing independent of the device locale.
	private static boolean stringIsNull(String s) {
		return s == null || s.trim().equals("")
				|| s.trim().toLowerCase(Locale.US).equals("null");
	}

	// Applies the converter registered for exactly this pair. A pair with no converter yields
	// null, which callers cannot tell apart from a converter that returned null. Source classes
	// such as int.class or Number.class reach their converters only through this overload, since
	// getClass never returns them.
	@SuppressWarnings("unchecked")
	public static <T, U> T convert(Class<T> destType, Class<U> srcType,
	                               U source) {
		Pair key = Pair.of(destType, srcType);
		if (converters.containsKey(key)) {
			// The cast to T is unchecked, so a converter returning some other type would fail with
			// ClassCastException only where the caller uses the result.
			return (T) converters.get(key).convert(source);
		}
		return null;
	}

	// Example: convert(int.class, Integer.valueOf(5)) finds int not assignable from Integer, looks
	// up (int, Integer) and returns 5 through IntegerUnboxer. convert(Long.class,
	// Integer.valueOf(5)) returns 5L through IntegerLongConverter. convert(Number.class,
	// Integer.valueOf(5)) returns the same object with no lookup.
	@SuppressWarnings("unchecked")
	public static <T, U> T convert(Class<T> destType, U source) {
		if (source != null
				&& !destType.isAssignableFrom(source.getClass())
				&& !ObjectUtils.equals(destType, source.getClass())) {
			// The key uses the concrete runtime class, so converters registered with srcType
			// Number.class are never chosen here, and an unregistered pair such as (int, String)
			// yields null.
			return convert(destType, (Class<U>) source.getClass(), source);
		}
		// Reached for a null source or one already assignable to destType, so the unchecked cast
		// holds.
		return (T) source;

	}

	// Identity converters keyed by a primitive class let callers ask for int or boolean while
	// values stay boxed; the value passes through, null included.
	@Converts(destType = int.class, srcType = Integer.class)
	public static class IntegerUnboxer implements Converter<Integer, Integer> {
		@Override
		public Integer convert(Integer src) {
			return src;
		}
	}

	// Reached only when the three-argument convert is given int.class as the source class.
	@Converts(destType = Integer.class, srcType = int.class)
	public static class IntegerBoxer implements Converter<Integer, Integer> {
		@Override
		public Integer convert(Integer src) {
			return src;
		}
	}

	@Converts(destType = boolean.class, srcType = Boolean.class)
	public static class BooleanUnboxer implements Converter<Boolean, Boolean> {
		@Override
		public Boolean convert(Boolean src) {
			return src;
		}
	}

	// Like IntegerBoxer, reached only when boolean.class is passed explicitly as the source class.
	@Converts(destType = Boolean.class, srcType = boolean.class)
	public static class BooleanBoxer implements Converter<Boolean, Boolean> {
		@Override
		public Boolean convert(Boolean src) {
			return src;
		}
	}

	@Converts(destType = String.class, srcType = Date.class)
	public static class DateStringConverter implements
			Converter<Date, String> {
		@Override
		public String convert(Date src) {
			if (src == null) {
				return "";
			}

			// Date.toString formats in the default time zone, so the text depends on the device
			// setting.
			return src.toString();
		}
	}

	@Converts(destType = Date.class, srcType = String.class)
	public static class StringDateConverter implements
			Converter<String, Date> {
		@Override
		public Date convert(String src) {
			if (stringIsNull(src)) {
				return null;
			} else {
				try {
					// The Date(String) constructor throws IllegalArgumentException for text it
					// cannot read; that case yields null, just like input that stringIsNull
					// rejects.
					return new Date(src);
				} catch (IllegalArgumentException e) {
					return null;
				}
			}
		}
	}

	// The Number-keyed converters accept any Number subclass but are reached only when
	// Number.class is passed as the source class.
	@Converts(destType = Boolean.class, srcType = Number.class)
	public static class NumberBooleanConverter implements
			Converter<Number, Boolean> {
		@Override
		public Boolean convert(Number src) {
			if (src == null) {
				return null;
			}

			// Compares the long value with zero, so fractions are truncated first: 0.5 gives
			// longValue 0 and therefore false.
			return src.longValue() != 0;
		}
	}

	@Converts(destType = Character.class, srcType = Number.class)
	public static class NumberCharacterConverter implements
			Converter<Number, Character> {
		@Override
		public Character convert(Number src) {
			if (src == null) {
				return null;
			}

			// Goes through byteValue, which keeps the low 8 bits, then sign-extends into char: 300
			// gives byte 44 and char 44, while 200 gives byte -56 and the char with code 65480.
			return (char) src.byteValue();
		}
	}

	@Converts(destType = Byte.class, srcType = Number.class)
	public static class NumberByteConverter implements Converter<Number, Byte> {
		@Override
		public Byte convert(Number src) {
			if (src == null) {
				return null;
			}

			return src.byteValue();
		}
	}

	@Converts(destType = Long.class, srcType = Number.class)
	public static class NumberLongConverter implements Converter<Number, Long> {
		@Override
		public Long convert(Number src) {
			if (src == null) {
				return null;
			}

			return src.longValue();
		}
	}

	@Converts(destType = Float.class, srcType = Number.class)
	public static class NumberFloatConverter implements Converter<Number, Float> {
		@Override
		public Float convert(Number src) {
			if (src == null) {
				return null;
			}

			return src.floatValue();
		}
	}

	@Converts(destType = Double.class, srcType = Number.class)
	public static class NumberDoubleConverter implements
			Converter<Number, Double> {
		@Override
		public Double convert(Number src) {
			if (src == null) {
				return null;
			}

			return src.doubleValue();
		}
	}

	@Converts(destType = Integer.class, srcType = Number.class)
	public static class NumberIntegerConverter implements
			Converter<Number, Integer> {
		@Override
		public Integer convert(Number src) {
			if (src == null) {
				return null;
			}

			// intValue truncates fractions toward zero: 2.9 gives 2 and -2.9 gives -2.
			return src.intValue();
		}
	}

	@Converts(destType = String.class, srcType = Number.class)
	public static class NumberStringConverter implements
			Converter<Number, String> {
		@Override
		public String convert(Number src) {
			if (src == null) {
				// Null maps to an empty string rather than to null, as in every String-producing
				// converter here.
				return "";
			}

			return src.toString();
		}
	}

	@Converts(destType = Number.class, srcType = Boolean.class)
	public static class BooleanNumberConverter implements
			Converter<Boolean, Number> {
		@Override
		public Number convert(Boolean src) {
			if (src == null) {
				return null;
			}

			// Produces a boxed Integer, so the result's runtime class is Integer even though the
			// declared type is Number.
			return src ? 1 : 0;
		}
	}

	@Converts(destType = Character.class, srcType = Boolean.class)
	public static class BooleanCharacterConverter implements
			Converter<Boolean, Character> {
		@Override
		public Character convert(Boolean src) {
			if (src == null) {
				return null;
			}

			// true maps to the char with code 1, not to the digit character '1'.
			return (char) (src ? 1 : 0);
		}
	}

	@Converts(destType = Byte.class, srcType = Boolean.class)
	public static class BooleanByteConverter implements Converter<Boolean, Byte> {
		@Override
		public Byte convert(Boolean src) {
			if (src == null) {
				return null;
			}

			return (byte) (src ? 1 : 0);
		}
	}

	@Converts(destType = Long.class, srcType = Boolean.class)
	public static class BooleanLongConverter implements Converter<Boolean, Long> {
		@Override
		public Long convert(Boolean src) {
			if (src == null) {
				return null;
			}

			return src ? 1L : 0L;
		}
	}

	@Converts(destType = Float.class, srcType = Boolean.class)
	public static class BooleanFloatConverter implements
			Converter<Boolean, Float> {
		@Override
		public Float convert(Boolean src) {
			if (src == null) {
				return null;
			}

			return src ? 1e0f : 0f;
		}
	}

	@Converts(destType = Double.class, srcType = Boolean.class)
	public static class BooleanDoubleConverter implements
			Converter<Boolean, Double> {
		@Override
		public Double convert(Boolean src) {
			if (src == null) {
				return null;
			}

			return src ? 1e0 : 0d;
		}
	}

	@Converts(destType = Integer.class, srcType = Boolean.class)
	public static class BooleanIntegerConverter implements
			Converter<Boolean, Integer> {
		@Override
		public Integer convert(Boolean src) {
			if (src == null) {
				return null;
			}

			return src ? 1 : 0;
		}
	}

	@Converts(destType = String.class, srcType = Boolean.class)
	public static class BooleanStringConverter implements
			Converter<Boolean, String> {
		@Override
		public String convert(Boolean src) {
			if (src == null) {
				return "";
			}

			return src.toString();
		}
	}

	@Converts(destType = Number.class, srcType = Character.class)
	public static class CharacterNumberConverter implements Converter<Character, Number> {
		@Override
		public Number convert(Character src) {
			if (src == null) {
				return null;
			}

			// Keeps only the low 8 bits of the char code and returns a boxed Byte: a char with
			// code 300 gives 44, one with code 200 gives -56.
			return (byte) (char) src;
		}
	}

	@Converts(destType = Boolean.class, srcType = Character.class)
	public static class CharacterBooleanConverter implements
			Converter<Character, Boolean> {
		@Override
		public Boolean convert(Character src) {
			if (src == null) {
				return null;
			}

			// Compares the char code with zero, so every character except the one with code 0,
			// including the digit '0', gives true.
			return src != 0;
		}
	}

	@Converts(destType = Byte.class, srcType = Character.class)
	public static class CharacterByteConverter implements
			Converter<Character, Byte> {
		@Override
		public Byte convert(Character src) {
			if (src == null) {
				return null;
			}

			return (byte) (char) src;
		}
	}

	@Converts(destType = Long.class, srcType = Character.class)
	public static class CharacterLongConverter implements
			Converter<Character, Long> {
		@Override
		public Long convert(Character src) {
			if (src == null) {
				return null;
			}

			// Widens the unsigned char code, so results range from 0 to 65535.
			return (long) (char) src;
		}
	}

	@Converts(destType = Float.class, srcType = Character.class)
	public static class CharacterFloatConverter implements
			Converter<Character, Float> {
		@Override
		public Float convert(Character src) {
			if (src == null) {
				return null;
			}

			return (float) (char) src;
		}
	}

	@Converts(destType = Double.class, srcType = Character.class)
	public static class CharacterDoubleConverter implements
			Converter<Character, Double> {
		@Override
		public Double convert(Character src) {
			if (src == null) {
				return null;
			}

			return (double) (char) src;
		}
	}

	@Converts(destType = Integer.class, srcType = Character.class)
	public static class CharacterIntegerConverter implements
			Converter<Character, Integer> {
		@Override
		public Integer convert(Character src) {
			if (src == null) {
				return null;
			}

			return (int) (char) src;
		}
	}

	@Converts(destType = String.class, srcType = Character.class)
	public static class CharacterStringConverter implements
			Converter<Character, String> {
		@Override
		public String convert(Character src) {
			if (src == null) {
				return "";
			}

			return src.toString();
		}
	}

	// Returns the source unchanged, null included, so the result keeps its Byte runtime class.
	@Converts(destType = Number.class, srcType = Byte.class)
	public static class ByteNumberConverter implements Converter<Byte, Number> {
		@Override
		public Number convert(Byte src) {
			return src;
		}
	}

	@Converts(destType = Boolean.class, srcType = Byte.class)
	public static class ByteBooleanConverter implements Converter<Byte, Boolean> {
		@Override
		public Boolean convert(Byte src) {
			if (src == null) {
				return null;
			}

			return src != 0;
		}
	}

	@Converts(destType = Character.class, srcType = Byte.class)
	public static class ByteCharacterConverter implements
			Converter<Byte, Character> {
		@Override
		public Character convert(Byte src) {
			if (src == null) {
				return null;
			}

			// Sign-extends the byte: -1 becomes the char with code 65535, while 65 stays 65.
			return (char) (byte) src;
		}
	}

	@Converts(destType = Long.class, srcType = Byte.class)
	public static class ByteLongConverter implements Converter<Byte, Long> {
		@Override
		public Long convert(Byte src) {
			if (src == null) {
				return null;
			}

			// Widening keeps the sign: byte -1 gives -1L.
			return (long) (byte) src;
		}
	}

	@Converts(destType = Float.class, srcType = Byte.class)
	public static class ByteFloatConverter implements Converter<Byte, Float> {
		@Override
		public Float convert(Byte src) {
			if (src == null) {
				return null;
			}

			return (float) (byte) src;
		}
	}

	@Converts(destType = Double.class, srcType = Byte.class)
	public static class ByteDoubleConverter implements Converter<Byte, Double> {
		@Override
		public Double convert(Byte src) {
			if (src == null) {
				return null;
			}

			return (double) (byte) src;
		}
	}

	@Converts(destType = Integer.class, srcType = Byte.class)
	public static class ByteIntegerConverter implements Converter<Byte, Integer> {
		@Override
		public Integer convert(Byte src) {
			if (src == null) {
				return null;
			}

			return (int) (byte) src;
		}
	}

	@Converts(destType = String.class, srcType = Byte.class)
	public static class ByteStringConverter implements Converter<Byte, String> {
		@Override
		public String convert(Byte src) {
			if (src == null) {
				return "";
			}

			return src.toString();
		}
	}

	@Converts(destType = Number.class, srcType = Long.class)
	public static class LongNumberConverter implements Converter<Long, Number> {
		@Override
		public Number convert(Long src) {
			return src;
		}
	}

	@Converts(destType = Boolean.class, srcType = Long.class)
	public static class LongBooleanConverter implements Converter<Long, Boolean> {
		@Override
		public Boolean convert(Long src) {
			if (src == null) {
				return null;
			}

			return src != 0;
		}
	}

	@Converts(destType = Character.class, srcType = Long.class)
	public static class LongCharacterConverter implements
			Converter<Long, Character> {
		@Override
		public Character convert(Long src) {
			if (src == null) {
				return null;
			}

			// Keeps the low 16 bits: 65601 gives the char with code 65.
			return (char) (long) src;
		}
	}

	@Converts(destType = Byte.class, srcType = Long.class)
	public static class LongByteConverter implements Converter<Long, Byte> {
		@Override
		public Byte convert(Long src) {
			if (src == null) {
				return null;
			}

			// Keeps the low 8 bits: 300 gives 44 and 255 gives -1.
			return (byte) (long) src;
		}
	}

	// The two-argument convert returns a Long source directly for Long.class, so this entry is
	// reached only through the three-argument overload.
	@Converts(destType = Long.class, srcType = Long.class)
	public static class LongLongConverter implements Converter<Long, Long> {
		@Override
		public Long convert(Long src) {
			return src;
		}
	}

	@Converts(destType = Float.class, srcType = Long.class)
	public static class LongFloatConverter implements Converter<Long, Float> {
		@Override
		public Float convert(Long src) {
			if (src == null) {
				return null;
			}

			// Magnitudes beyond 2^24 may lose precision: 16777217L becomes 1.6777216E7.
			return (float) (long) src;
		}
	}

	@Converts(destType = Double.class, srcType = Long.class)
	public static class LongDoubleConverter implements Converter<Long, Double> {
		@Override
		public Double convert(Long src) {
			if (src == null) {
				return null;
			}

			return (double) (long) src;
		}
	}

	@Converts(destType = Integer.class, srcType = Long.class)
	public static class LongIntegerConverter implements Converter<Long, Integer> {
		@Override
		public Integer convert(Long src) {
			if (src == null) {
				return null;
			}

			// Keeps the low 32 bits: 4294967297L gives 1.
			return (int) (long) src;
		}
	}

	@Converts(destType = String.class, srcType = Long.class)
	public static class LongStringConverter implements Converter<Long, String> {
		@Override
		public String convert(Long src) {
			if (src == null) {
				return "";
			}

			return src.toString();
		}
	}

	@Converts(destType = Number.class, srcType = Float.class)
	public static class FloatNumberConverter implements Converter<Float, Number> {
		@Override
		public Number convert(Float src) {
			return src;
		}
	}

	@Converts(destType = Boolean.class, srcType = Float.class)
	public static class FloatBooleanConverter implements Converter<Float, Boolean> {
		@Override
		public Boolean convert(Float src) {
			if (src == null) {
				return null;
			}

			// NaN compares unequal to zero, so the extra checks are what make NaN and both
			// infinities false; -0.0f equals zero and also gives false.
			return src != 0 && !Float.isNaN(src) && !Float.isInfinite(src);
		}
	}

	@Converts(destType = Character.class, srcType = Float.class)
	public static class FloatCharacterConverter implements
			Converter<Float, Character> {
		@Override
		public Character convert(Float src) {
			if (src == null) {
				return null;
			}

			// Narrowing goes through int and then char: 65.7f gives 65, -1f gives the char with
			// code 65535, and NaN gives 0.
			return (char) (float) src;
		}
	}

	@Converts(destType = Byte.class, srcType = Float.class)
	public static class FloatByteConverter implements Converter<Float, Byte> {
		@Override
		public Byte convert(Float src) {
			if (src == null) {
				return null;
			}

			// Goes through int and then byte: 300.5f gives 300 and then 44.
			return (byte) (float) src;
		}
	}

	@Converts(destType = Long.class, srcType = Float.class)
	public static class FloatLongConverter implements Converter<Float, Long> {
		@Override
		public Long convert(Float src) {
			if (src == null) {
				return null;
			}

			// Truncates toward zero and saturates at Long.MIN_VALUE and Long.MAX_VALUE; NaN gives
			// 0.
			return (long) (float) src;
		}
	}

	@Converts(destType = Double.class, srcType = Float.class)
	public static class FloatDoubleConverter implements Converter<Float, Double> {
		@Override
		public Double convert(Float src) {
			if (src == null) {
				return null;
			}

			// Widening is exact but exposes the float's binary value: 0.1f becomes
			// 0.10000000149011612.
			return (double) src;
		}
	}

	@Converts(destType = Integer.class, srcType = Float.class)
	public static class FloatIntegerConverter implements Converter<Float, Integer> {
		@Override
		public Integer convert(Float src) {
			if (src == null) {
				return null;
			}

			// Truncates toward zero and saturates at the int range: 1e10f gives Integer.MAX_VALUE,
			// and NaN gives 0.
			return (int) (float) src;
		}
	}

	@Converts(destType = String.class, srcType = Float.class)
	public static class FloatStringConverter implements Converter<Float, String> {
		@Override
		public String convert(Float src) {
			if (src == null) {
				return "";
			}

			return src.toString();
		}
	}

	@Converts(destType = Number.class, srcType = Double.class)
	public static class DoubleNumberConverter implements Converter<Double, Number> {
		@Override
		public Number convert(Double src) {
			return src;
		}
	}

	@Converts(destType = Boolean.class, srcType = Double.class)
	public static class DoubleBooleanConverter implements
			Converter<Double, Boolean> {
		@Override
		public Boolean convert(Double src) {
			if (src == null) {
				return null;
			}

			// Same rule as FloatBooleanConverter: zero, NaN and both infinities give false.
			return src != 0 && !Double.isNaN(src) && !Double.isInfinite(src);
		}
	}

	@Converts(destType = Character.class, srcType = Double.class)
	public static class DoubleCharacterConverter implements
			Converter<Double, Character> {
		@Override
		public Character convert(Double src) {
			if (src == null) {
				return null;
			}

			// Goes through int and then char, so 66.9 gives the char with code 66 and NaN gives 0.
			return (char) (double) src;
		}
	}

	@Converts(destType = Byte.class, srcType = Double.class)
	public static class DoubleByteConverter implements Converter<Double, Byte> {
		@Override
		public Byte convert(Double src) {
			if (src == null) {
				return null;
			}

			return (byte) (double) src;
		}
	}

	@Converts(destType = Long.class, srcType = Double.class)
	public static class DoubleLongConverter implements Converter<Double, Long> {
		@Override
		public Long convert(Double src) {
			if (src == null) {
				return null;
			}

			return (long) (double) src;
		}
	}

	@Converts(destType = Float.class, srcType = Double.class)
	public static class DoubleFloatConverter implements Converter<Double, Float> {
		@Override
		public Float convert(Double src) {
			if (src == null) {
				return null;
			}

			// Values beyond the float range become infinity, tiny ones may round to zero, and
			// precision drops to about 7 significant digits.
			return (float) (double) src;
		}
	}

	@Converts(destType = Integer.class, srcType = Double.class)
	public static class DoubleIntegerConverter implements
			Converter<Double, Integer> {
		@Override
		public Integer convert(Double src) {
			if (src == null) {
				return null;
			}

			// Truncates toward zero and saturates: 3e9 gives Integer.MAX_VALUE, and NaN gives 0.
			return (int) (double) src;
		}
	}

	@Converts(destType = String.class, srcType = Double.class)
	public static class DoubleStringConverter implements Converter<Double, String> {
		@Override
		public String convert(Double src) {
			if (src == null) {
				return "";
			}

			return src.toString();
		}
	}

	@Converts(destType = Number.class, srcType = Integer.class)
	public static class IntegerNumberConverter implements
			Converter<Integer, Number> {
		@Override
		public Number convert(Integer src) {
			return src;
		}
	}

	@Converts(destType = Boolean.class, srcType = Integer.class)
	public static class IntegerBooleanConverter implements
			Converter<Integer, Boolean> {
		@Override
		public Boolean convert(Integer src) {
			if (src == null) {
				return null;
			}

			return src != 0;
		}
	}

	@Converts(destType = Character.class, srcType = Integer.class)
	public static class IntegerCharacterConverter implements
			Converter<Integer, Character> {
		@Override
		public Character convert(Integer src) {
			if (src == null) {
				return null;
			}

			// Keeps the low 16 bits: -1 gives the char with code 65535.
			return (char) (int) src;
		}
	}

	@Converts(destType = Byte.class, srcType = Integer.class)
	public static class IntegerByteConverter implements
			Converter<Integer, Byte> {
		@Override
		public Byte convert(Integer src) {
			if (src == null) {
				return null;
			}

			// Keeps the low 8 bits: 300 gives 44 and 128 gives -128.
			return (byte) (int) src;
		}
	}

	@Converts(destType = Long.class, srcType = Integer.class)
	public static class IntegerLongConverter implements
			Converter<Integer, Long> {
		@Override
		public Long convert(Integer src) {
			if (src == null) {
				return null;
			}

			return (long) (int) src;
		}
	}

	@Converts(destType = Float.class, srcType = Integer.class)
	public static class IntegerFloatConverter implements
			Converter<Integer, Float> {
		@Override
		public Float convert(Integer src) {
			if (src == null) {
				return null;
			}

			// Magnitudes above 2^24 may round: 16777217 gives 1.6777216E7.
			return (float) (int) src;
		}
	}

	@Converts(destType = Double.class, srcType = Integer.class)
	public static class IntegerDoubleConverter implements
			Converter<Integer, Double> {
		@Override
		public Double convert(Integer src) {
			if (src == null) {
				return null;
			}

			return (double) (int) src;
		}
	}

	@Converts(destType = String.class, srcType = Integer.class)
	public static class IntegerStringConverter implements
			Converter<Integer, String> {
		@Override
		public String convert(Integer src) {
			if (src == null) {
				return "";
			}

			return src.toString();
		}
	}

	// Parses every number as a double, so "5" yields Double 5.0 rather than an Integer.
	@Converts(destType = Number.class, srcType = String.class)
	public static class StringNumberConverter implements
			Converter<String, Number> {
		@Override
		public Number convert(String src) {

			if (stringIsNull(src)) {
				return null;
			} else {
				try {
					return Double.parseDouble(src);
				} catch (NumberFormatException e) {
					// This is the only String converter that logs its failure; it then falls
					// through to the final null.
					Log.e(TAG, Log.getStackTraceString(e));
				}
			}
			return null;
		}
	}

	@Converts(destType = Boolean.class, srcType = String.class)
	public static class StringBooleanConverter implements
			Converter<String, Boolean> {
		@Override
		public Boolean convert(String src) {

			if (stringIsNull(src)) {
				return null;
			} else {
				// Boolean.valueOf gives true only for "true" in any case, applied to the untrimmed
				// text, so " true" and "yes" both give false.
				return Boolean.valueOf(src);
			}
		}
	}

	@Converts(destType = Character.class, srcType = String.class)
	public static class StringCharacterConverter implements
			Converter<String, Character> {
		@Override
		public Character convert(String src) {

			if (stringIsNull(src)) {
				return null;
			} else {
				// stringIsNull has already rejected empty input, so index 0 exists. Leading
				// whitespace is kept, so " x" yields a space.
				return src.charAt(0);
			}
		}
	}

	@Converts(destType = Byte.class, srcType = String.class)
	public static class StringByteConverter implements Converter<String, Byte> {
		@Override
		public Byte convert(String src) {

			if (stringIsNull(src)) {
				return null;
			} else {
				try {
					// Accepts only -128 to 127 with no surrounding whitespace, so "200" or " 5"
					// throws and yields null.
					return Byte.parseByte(src);
				} catch (NumberFormatException e) {
					return null;
				}
			}
		}
	}

	@Converts(destType = Long.class, srcType = String.class)
	public static class StringLongConverter implements Converter<String, Long> {
		@Override
		public Long convert(String src) {

			if (stringIsNull(src)) {
				return null;
			} else {
				try {
					// Text beyond the long range, such as 9223372036854775808, or text with a
					// decimal point throws and yields null.
					return Long.parseLong(src);
				} catch (NumberFormatException e) {
					return null;
				}

			}
		}
	}

	@Converts(destType = Float.class, srcType = String.class)
	public static class StringFloatConverter implements Converter<String, Float> {
		@Override
		public Float convert(String src) {

			if (stringIsNull(src)) {
				return null;
			} else {
				try {
					// Float.parseFloat accepts surrounding whitespace and forms such as "1e3" or
					// "NaN"; out-of-range text such as "1e40" gives infinity instead of throwing.
					return Float.parseFloat(src);
				} catch (NumberFormatException e) {
					return null;
				}
			}
		}
	}

	@Converts(destType = Double.class, srcType = String.class)
	public static class StringDoubleConverter implements Converter<String, Double> {
		@Override
		public Double convert(String src) {

			if (stringIsNull(src)) {
				return null;
			} else {
				try {
					// Same parsing as StringNumberConverter, but a failure yields null without
					// logging.
					return Double.parseDouble(src);
				} catch (NumberFormatException e) {
					return null;
				}
			}
		}
	}

	@Converts(destType = Integer.class, srcType = String.class)
	public static class StringIntegerConverter implements
			Converter<String, Integer> {
		@Override
		public Integer convert(String src) {

			if (stringIsNull(src)) {
				return null;
			} else {
				try {
					// Integer.parseInt rejects whitespace, decimals and values outside the int
					// range, so "3.0" or "2147483648" yields null.
					Integer i = Integer.parseInt(src);
					return i;
				} catch (NumberFormatException e) {
					return null;
				}
			}
		}
	}

}
