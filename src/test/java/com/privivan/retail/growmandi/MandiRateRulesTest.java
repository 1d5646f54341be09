package com.privivan.retail.growmandi;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MandiRatesMandi_List;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.network.AppClientForBuyRequest;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The stand-in server's mandi-rate rules that the rate screens rest on, through the app's ApiInterface and models. */
public class MandiRateRulesTest extends ServerTest {

    @Test
    public void statesAndMarketsFollowTheCropAndTheChosenStates() throws IOException {
        assertEquals("[Madhya Pradesh]", rates().getStateListMandiRates(2, "Wheat").execute().body().getData().toString());
        JsonObject body = new JsonObject();
        body.add("state", names("Madhya Pradesh"));
        body.addProperty("pageNo", 1);
        assertEquals("[{\"Madhya Pradesh\":[\"Bhopal\",\"Indore\"]}]",
                rates().getMarketListMandiRatesNew(body).execute().body().get("data").toString());
    }

    @Test
    public void aCropShowsTheLatestRatePerMarketOfTheChosenStatesAndMarkets() throws IOException {
        List<String> rows = new ArrayList<>();
        for (MandiRatesMandi_List m : cropwise(body("Onion", names("Maharashtra"), new JsonArray()))) {
            rows.add(m.getMarket() + " " + m.getState() + " " + m.getCreatedDate() + " " + m.getModalPriceDouble());
        }
        Collections.sort(rows);
        assertEquals("[Lasalgaon Maharashtra 22-05-2025 1600.0, Nashik Maharashtra 22-05-2025 1400.0,"
                + " Pune Maharashtra 22-05-2025 1350.0]", rows.toString());
        List<MandiRatesMandi_List> pune = cropwise(body("Onion", names("Maharashtra"), names("Pune")));
        assertEquals(1, pune.size());
        assertEquals("Pune", pune.get(0).getMarket());
    }

    @Test
    public void aCropsHistoryInOneMarketComesNewestFirst() throws IOException {
        JsonObject body = body("Onion", names("Maharashtra"), names("Lasalgaon"));
        body.addProperty("mandiName", "Lasalgaon");
        List<String> rows = new ArrayList<>();
        for (MandiRatesMandi_List m : cropwise(body)) rows.add(m.getMarket() + " " + m.getCreatedDate() + " " + m.getperInc());
        assertEquals("[Lasalgaon 22-05-2025 y, Lasalgaon 21-05-2025 y, Lasalgaon 20-05-2025 y]", rows.toString());
    }

    private static ApiInterface rates() {
        return AppClientForBuyRequest.getRetrofitInstance(app()).create(ApiInterface.class);
    }

    private static List<MandiRatesMandi_List> cropwise(JsonObject body) throws IOException {
        return rates().getMandiListCropwiseMandiRates(body).execute().body().getMandiList().get(0).getMandiList();
    }

    /** The body MandiRatesMandiListCropwiseActivity.getMandiRatesListCropwise sends. */
    private static JsonObject body(String crop, JsonArray states, JsonArray markets) {
        JsonObject o = new JsonObject();
        o.addProperty("pageNo", 0);
        o.addProperty("cropName", crop);
        for (String k : new String[]{"stateName", "districtName", "mandiName", "date"}) o.addProperty(k, "");
        o.addProperty("mobileNumber", "9876543210");
        o.add("state", states);
        o.add("mandi", markets);
        return o;
    }

    private static JsonArray names(String... names) {
        JsonArray a = new JsonArray();
        for (String n : names) a.add(n);
        return a;
    }
}
