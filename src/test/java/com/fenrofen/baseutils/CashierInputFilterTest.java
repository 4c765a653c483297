package com.fenrofen.baseutils;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The money fields (prices, amounts) take digits and one point with two decimals, up to
 * 999,999,999.99; what is refused leaves the field as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierInputFilterTest {

    private EditText field;

    @Before
    public void setUp() {
        field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{new CashierInputFilter()});
    }

    /** Types the keys one by one at the cursor's end, as the keyboard does. */
    private String type(String keys) {
        for (int i = 0; i < keys.length(); i++) {
            field.getText().insert(field.getText().length(), keys.substring(i, i + 1));
        }
        return field.getText().toString();
    }

    @Test
    public void typedAmountsKeepTheMoneyForm() {
        assertEquals("12.34", type("12.345"));
        field.setText("");
        assertEquals("1.23", type("1.2.3"));
        field.setText("");
        assertEquals("0.5", type(".5"));
        field.setText("");
        assertEquals("0", type("007"));
        field.setText("");
        assertEquals("42", type("4a-2 "));
        field.setText("");
        assertEquals("999999999.99", type("999999999.999"));
        field.setText("");
        assertEquals("100000000", type("10000000000"));
    }

    @Test
    public void pastingAndEditingInsideAreCheckedAsAWhole() {
        field.setText("");
        field.getText().insert(0, "1x2.5");
        assertEquals("12.5", field.getText().toString());

        // a digit put in front of the point still counts against the maximum
        field.setText("999999999.5");
        field.getText().insert(0, "1");
        assertEquals("999999999.5", field.getText().toString());

        // a third decimal in the middle is refused, a deletion always passes
        field.setText("3.14");
        field.getText().insert(2, "9");
        assertEquals("3.14", field.getText().toString());
        field.getText().delete(0, 2);
        assertEquals("14", field.getText().toString());
        field.getText().replace(0, 2, "0.25");
        assertEquals("0.25", field.getText().toString());
    }
}
