/*
 * Checks the Gson built by JsonUtil.create. Int and long fields, primitive or boxed, accept JSON
 * numbers and numeric strings, and empty or unparseable strings, including "1.5" for a long,
 * become 0. JSON null keeps boxed numbers null but gives "" for a String. Fields never set on a
 * CallNativeArg are left out of its JSON.
 */
package gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

import simple.bean.CallNativeArg;

public class JsonUtilTest {
    static class Sample {
        int count;
        Integer boxed;
        long total;
        Long boxedTotal;
        String name;
    }

    private final Gson gson = JsonUtil.create();

    @Test
    public void numbersAreReadFromNumbersAndStrings() {
        // "9000000000" exceeds the int range, so total checks that the long path reads the whole
        // value.
        Sample sample = gson.fromJson("{\"count\":\"12\",\"boxed\":7,\"total\":\"9000000000\",\"boxedTotal\":5,\"name\":\"n\"}", Sample.class);
        assertEquals(12, sample.count);
        assertEquals(Integer.valueOf(7), sample.boxed);
        assertEquals(9000000000L, sample.total);
        assertEquals(Long.valueOf(5), sample.boxedTotal);
        assertEquals("n", sample.name);
    }

    @Test
    public void emptyAndBadNumbersAreZeroAndNullStaysNull() {
        Sample sample = gson.fromJson("{\"count\":\"\",\"boxed\":\"abc\",\"total\":\"1.5\",\"boxedTotal\":\"\",\"name\":null}", Sample.class);
        assertEquals(0, sample.count);
        assertEquals(Integer.valueOf(0), sample.boxed);
        assertEquals(0L, sample.total);
        assertEquals(Long.valueOf(0), sample.boxedTotal);
        assertEquals("", sample.name);
        Sample nulls = gson.fromJson("{\"boxed\":null,\"boxedTotal\":null}", Sample.class);
        assertNull(nulls.boxed);
        assertNull(nulls.boxedTotal);
    }

    @Test
    public void unsetArgsAreLeftOut() {
        CallNativeArg arg = new CallNativeArg();
        arg.arg1 = "x";
        // A fresh CallNativeArg serializes code as 1, and only the arg that was set follows it.
        assertEquals("{\"code\":1,\"arg1\":\"x\"}", gson.toJson(arg));
    }
}
