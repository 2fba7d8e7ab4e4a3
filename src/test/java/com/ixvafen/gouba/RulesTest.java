/*
 * Checks, without the shop server, the shared rules the screens rely on. These are how the list
 * adapters number header, data and footer rows and merge pages, plus the phone, amount, time and
 * blank-stripping helpers.
 */
package com.ixvafen.gouba;

import android.view.View;
import android.widget.EditText;

import com.ixvafen.gouba.adapter.KeFuAdapter;
import com.ixvafen.gouba.adapter.TeamAdapter;
import com.ixvafen.gouba.beans.KeFuBean;
import com.ixvafen.gouba.beans.TeamBean;
import com.ixvafen.gouba.utils.EditTextUtils;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the screens rest on: list rows and paging, input and format checks. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void adapterRowsAreHeaderDataFooterAndPagesReplaceOrAppend() {
        // The second argument is a header view, so position 0 is the header and data starts at
        // position 1.
        TeamAdapter withHeader = new TeamAdapter(RuntimeEnvironment.getApplication(), new View(RuntimeEnvironment.getApplication()));
        List<TeamBean> page = new ArrayList<>(Arrays.asList(new TeamBean(), new TeamBean()));
        withHeader.addDatas(page, 1);
        // Clearing the caller's list leaves the adapter with its two items, so the adapter does
        // not hold the passed list itself.
        page.clear();
        assertEquals(2, withHeader.mData.size());
        // Two data rows plus a header and a footer make 4: position 0 is the header, 1 and 2 are
        // data, 3 is the footer.
        assertEquals(4, withHeader.getItemCount());
        assertEquals(0, withHeader.getItemViewType(0));
        assertEquals(1, withHeader.getItemViewType(2));
        assertEquals(2, withHeader.getItemViewType(3));

        // A page above 1 appends: 2 + 1 = 3.
        withHeader.addDatas(Arrays.asList(new TeamBean()), 2);
        assertEquals(3, withHeader.mData.size());
        // Page 1 replaces the data, and a null page 1 empties it.
        withHeader.addDatas(null, 1);
        assertEquals(0, withHeader.mData.size());

        // No header here, so position 0 is already a data row.
        KeFuAdapter noHeader = new KeFuAdapter(RuntimeEnvironment.getApplication());
        noHeader.addDatas(Arrays.asList(new KeFuBean()), 1);
        assertEquals(1, noHeader.getItemViewType(0));
        // Hiding the footer drops its row, so one bean gives a count of 1.
        noHeader.setShowFooter(false);
        assertEquals(1, noHeader.getItemCount());
    }

    @Test
    public void phoneAmountAndTimeFormats() {
        // Eleven digits starting with 1 pass; ten digits, a leading 2, or null fail.
        assertTrue(TextUtil.isMobile("13800000000"));
        assertFalse(TextUtil.isMobile("1380000000"));
        assertFalse(TextUtil.isMobile("23800000000"));
        assertFalse(TextUtil.isMobile(null));

        EditText money = new EditText(RuntimeEnvironment.getApplication());
        // The second call must not add a second filter.
        EditTextUtils.afterDotTwo(money);
        EditTextUtils.afterDotTwo(money);
        assertEquals(1, money.getFilters().length);
        // Digits past two decimals are cut, not rounded: 12.345 becomes 12.34.
        money.setText("12.345");
        assertEquals("12.34", money.getText().toString());
        // A leading dot gets a zero in front of it.
        money.setText(".5");
        assertEquals("0.5", money.getText().toString());

        // A ten-digit seconds value and the thirteen-digit milliseconds value format to the same
        // text.
        String seconds = TimeUtil.stampToDate("1531286400");
        assertEquals(seconds, TimeUtil.stampToDate("1531286400000"));
        assertTrue(seconds.startsWith("2018-07-1"));
        // Text that is not a number comes back unchanged.
        assertEquals("abc", TimeUtil.stampToDate("abc"));

        // A failed encryption leaves null, which is still logged and sent.
        assertEquals("", StringUtil.replaceBlank(null));
        // Newlines, spaces, tabs and carriage returns are stripped anywhere in the text.
        assertEquals("abcd", StringUtil.replaceBlank("ab\ncd \t\r"));
    }
}
