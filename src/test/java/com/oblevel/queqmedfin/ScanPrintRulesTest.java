/*
 * Checks the rules under scanning and printing without the screens. A repository is built on an
 * api proxy that answers null to every call, and its scan slots are checked for two account types.
 * Separate tests check the 42-character wrapping in BixolonPrinterApi.printText and ConvertDate's
 * Thai date.
 */
package com.oblevel.queqmedfin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.bixolon.printer.BixolonPrinter;
import com.oblevel.queqmedfin.api.DataSourceImpl;
import com.oblevel.queqmedfin.exception.ScanQueryInvalidException;
import com.oblevel.queqmedfin.login.AccountManager;
import com.oblevel.queqmedfin.main.scanQR.ScanQRRepository;
import com.oblevel.queqmedfin.network.ApiServiceFactoryFinancePharmacy;
import com.oblevel.queqmedfin.network.ApiServiceFinancePharmacy;
import com.oblevel.queqmedfin.service.BixolonPrinterApi;
import com.oblevel.queqmedfin.service.ServicesPrinter;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules scanning and printing rest on: the scan slots, the printer's line wrapping and the Thai date. */
@RunWith(RobolectricTestRunner.class)
public class ScanPrintRulesTest {

    /** A repository for an account of this type; the slots never reach the network. */
    static ScanQRRepository repository(String accountType) {
        MedFinApp app = (MedFinApp) RuntimeEnvironment.getApplication();
        AccountManager accounts = app.mAccountManager;
        // Only the account type is set, and it decides how many scan slots the repository keeps.
        accounts.setAccountData(null, accountType);
        // The dynamic proxy returns null from every method. The same instance fills all six
        // factory slots and both api arguments of the repository.
        ApiServiceFinancePharmacy api = (ApiServiceFinancePharmacy) Proxy.newProxyInstance(
                ApiServiceFinancePharmacy.class.getClassLoader(), new Class<?>[] {ApiServiceFinancePharmacy.class}, (p, m, a) -> null);
        ApiServiceFactoryFinancePharmacy apis = new ApiServiceFactoryFinancePharmacy(api, api, api, api, api, api);
        return new ScanQRRepository(api, api, new DataSourceImpl(apis, apis, apis), accounts, app);
    }

    @Test
    public void medicineStationKeepsTwoDifferentScansOthersKeepOne() {
        ScanQRRepository two = repository("MEDICINE_STATION");
        // The repeated HN1 is ignored, so the second slot stays null.
        two.dispatchScannedResult("HN1");
        two.dispatchScannedResult("HN1");
        assertArrayEquals(new String[] {"HN1", null}, two.getMDispatchScanQuery().getValue());
        two.dispatchScannedResult("HN2");
        // With both slots full, HN3 is dropped.
        two.dispatchScannedResult("HN3");
        assertArrayEquals(new String[] {"HN1", "HN2"}, two.getMDispatchScanQuery().getValue());
        // Deleting slot 0 frees it: the next scan fills that slot and HN2 keeps its place.
        two.deleteScannedResult(0);
        two.dispatchScannedResult("HN3");
        assertArrayEquals(new String[] {"HN3", "HN2"}, two.getMDispatchScanQuery().getValue());

        ScanQRRepository one = repository("PAYMENT_STATION");
        one.dispatchScannedResult("HN1");
        // The single slot is full, so HN2 is ignored until slot 0 is deleted.
        one.dispatchScannedResult("HN2");
        assertArrayEquals(new String[] {"HN1"}, one.getMDispatchScanQuery().getValue());
        one.deleteScannedResult(0);
        one.dispatchScannedResult("HN2");
        assertArrayEquals(new String[] {"HN2"}, one.getMDispatchScanQuery().getValue());
        // A blank code is refused with an exception instead of filling a slot.
        assertThrows(ScanQueryInvalidException.class, () -> one.dispatchScannedResult(" "));
    }

    @Test
    public void printTextWrapsAtTheLastSpaceWithin42Characters() {
        // printText is static, so the service and its api are created first.
        new ServicesPrinter();
        ServicesPrinter.getBixolonPrinterApi(RuntimeEnvironment.getApplication());
        BixolonPrinter.clearPrinted();
        // Exactly 42 characters (four "abcdefghN " groups of 10 plus "ab"), printed whole with no
        // newline added.
        String line42 = "abcdefgh1 abcdefgh2 abcdefgh3 abcdefgh4 ab";
        BixolonPrinterApi.printText(line42, 1, 0);
        // This 89-character line breaks at the space at index 39, the last one within the first 42
        // characters. That space is dropped and a newline is added. The remaining 49 characters
        // wrap the same way, which leaves "abcdefgh9".
        BixolonPrinterApi.printText("abcdefgh1 abcdefgh2 abcdefgh3 abcdefgh4 abcdefgh5 abcdefgh6 abcdefgh7 abcdefgh8 abcdefgh9", 1, 0);
        assertEquals(Arrays.asList("TEXT:" + line42, "TEXT:abcdefgh1 abcdefgh2 abcdefgh3 abcdefgh4\n",
                "TEXT:abcdefgh5 abcdefgh6 abcdefgh7 abcdefgh8\n", "TEXT:abcdefgh9"), BixolonPrinter.getPrinted());
        // no space in the window breaks after 42 characters; leading spaces shift nothing
        BixolonPrinter.clearPrinted();
        String x42 = "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx";
        // Fifty characters with no space: the first 42 go out with a newline, the last 8 on their
        // own.
        BixolonPrinterApi.printText(x42 + "xxxxxxxx", 1, 0);
        // Forty-four characters with the two leading spaces, so it wraps. The spaces are not
        // printed, and the break falls after abcdefgh4 as in the unspaced line.
        BixolonPrinterApi.printText("  abcdefgh1 abcdefgh2 abcdefgh3 abcdefgh4 ab", 1, 0);
        assertEquals(Arrays.asList("TEXT:" + x42 + "\n", "TEXT:xxxxxxxx",
                "TEXT:abcdefgh1 abcdefgh2 abcdefgh3 abcdefgh4\n", "TEXT:ab"), BixolonPrinter.getPrinted());
    }

    @Test
    public void thaiDateHasThaiMonthAndBuddhistYear() {
        ConvertDate date = new ConvertDate();
        // Thai years are the Gregorian year plus 543: 2024 gives 2567.
        assertEquals("05 มี.ค. 2567", date.getDateByLanguage("2024-03-05", "TH"));
        // A "dd MMM yyyy" date with surrounding spaces is accepted too: 2026 gives 2569.
        assertEquals("17 ธ.ค. 2569", date.getDateByLanguage(" 17 Dec 2026 ", "TH"));
        // For "EN" the input comes back unchanged.
        assertEquals("2024-03-05", date.getDateByLanguage("2024-03-05", "EN"));
    }
}
