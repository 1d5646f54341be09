/*
 * Calls the mandi-rate API models directly and checks what the server returns through each model's
 * listener. Each request body is built the way the rate screens build it. answer is given the
 * listener's callback name, the listener type and a call that starts the request, and its result
 * is what the assertions read. The first test covers the plain and the crop-wise market lists and
 * the states that have a crop. The second runs one crop-wise rate query with and without a market
 * filter.
 */
package com.privivan.retail.growmandi;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandilistcropwise.MandiRatesMandiListCropwiseActivityGrowMandiPresenterViewModel;
import com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandilistcropwise.MandiRatesMandiListCropwiseApiModel;
import com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandiratesfilter.MandiRatesFilterApiModel;
import com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandiratesfilter.MandiRatesFilterModelViewPresenter;
import com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandiratesfiltercropwise.MandiRatesFilterApiModelCropwise;
import com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandiratesfiltercropwise.MandiRatesFilterModelViewPresenterCropwise;
import com.privivan.retail.growmandi.growmandi.model.MandiRatesMandiList;
import com.privivan.retail.growmandi.growmandi.model.MandiRatesMandi_List;
import com.privivan.retail.growmandi.growonline.model.StateMandiRatesModel;

import org.json.JSONArray;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The stand-in server's mandi-rate rules that the rate screens rest on and MandiRatesJobTest does not reach (the states
 * of a crop, the markets of chosen states, the latest rate per market, a market filter), through the app's own API models.
 */
public class MandiRateRulesTest extends ServerTest {

    @Test
    public void theMarketsToChooseFollowTheChosenStatesAndTheCrop() {
        JsonObject body = new JsonObject(); // as FilterDialogMandiRates.requestMarket builds it
        body.add("state", names("Madhya Pradesh"));
        body.addProperty("pageNo", 1);
        // Without a crop, the single chosen state comes back as one object that maps the state to
        // its markets, here Bhopal and Indore.
        JSONArray all = answer("onFinishedMarketList", MandiRatesFilterModelViewPresenter.Model.OnFinishedListener.class,
                l -> new MandiRatesFilterApiModel().getMarketList(app(), l, body));
        assertEquals("[{\"Madhya Pradesh\":[\"Bhopal\",\"Indore\"]}]", all.toString());

        JsonObject onion = new JsonObject(); // as FilterDialogMandiRatesCropwise.requestMarket builds it
        onion.add("state", names("Maharashtra", "Madhya Pradesh"));
        onion.addProperty("pageNo", 2);
        onion.addProperty("CropName", "Onion");
        JSONArray markets = answer("onFinishedMarketList", MandiRatesFilterModelViewPresenterCropwise.Model.OnFinishedListener.class,
                l -> new MandiRatesFilterApiModelCropwise().getMarketList(app(), l, onion));
        // With Onion, only markets that have the crop are listed, one object per chosen state in
        // the order the states were sent. Madhya Pradesh now gives Indore alone, and Bhopal drops
        // out.
        assertEquals("[{\"Maharashtra\":[\"Lasalgaon\",\"Nashik\",\"Pune\"]},{\"Madhya Pradesh\":[\"Indore\"]}]", markets.toString());

        JsonObject states = new JsonObject(); // as MandiRatesMandiListCropwiseActivity.getStateMarketList builds it
        states.addProperty("pageNo", 0);
        states.addProperty("cropName", "Onion");
        // Every other filter key is sent empty, so only the crop limits the reply.
        for (String k : new String[]{"stateName", "districtName", "mandiName", "mobileNumber", "date"}) states.addProperty(k, "");
        ArrayList<StateMandiRatesModel> got = answer("onFinishedStateMarketList",
                MandiRatesMandiListCropwiseActivityGrowMandiPresenterViewModel.Model.OnFinishedListener.class,
                l -> new MandiRatesMandiListCropwiseApiModel().getStateMarketList(app(), l, states));
        List<String> stateNames = new ArrayList<>();
        for (StateMandiRatesModel state : got) stateNames.add(state.getStateName());
        // Sorted so the assertion does not depend on the order in which the server lists the
        // states.
        Collections.sort(stateNames);
        assertEquals("[Madhya Pradesh, Maharashtra]", stateNames.toString());
    }

    @Test
    public void aCropShowsTheLatestRatePerMarketOfTheChosenStatesAndMarkets() {
        // An empty mandi array applies no market filter, so all four Onion markets of the two
        // states come back. Each has one row with its most recent date: Indore carries 21-05 while
        // the Maharashtra markets carry 22-05.
        assertEquals("[Indore Madhya Pradesh 21-05-2025 1150.0, Lasalgaon Maharashtra 22-05-2025 1600.0,"
                + " Nashik Maharashtra 22-05-2025 1400.0, Pune Maharashtra 22-05-2025 1350.0]", cropwise(new JsonArray()));
        // Naming Pune and Indore keeps just those two rows, with the same rates as in the
        // unfiltered reply.
        assertEquals("[Indore Madhya Pradesh 21-05-2025 1150.0, Pune Maharashtra 22-05-2025 1350.0]", cropwise(names("Pune", "Indore")));
    }

    /** Onion's rows in Maharashtra and Madhya Pradesh as MandiRatesMandiListCropwiseActivity asks for them, sorted. */
    private static String cropwise(JsonArray markets) {
        JsonObject body = new JsonObject();
        body.addProperty("pageNo", 0);
        body.addProperty("cropName", "Onion");
        for (String k : new String[]{"stateName", "districtName", "mandiName", "date"}) body.addProperty(k, "");
        body.addProperty("mobileNumber", "9876543210");
        body.add("state", names("Maharashtra", "Madhya Pradesh"));
        // markets is added as given, so an empty array sends an empty mandi filter.
        body.add("mandi", markets);
        ArrayList<MandiRatesMandiList> got = answer("onFinishedMandiRateListCropwise",
                MandiRatesMandiListCropwiseActivityGrowMandiPresenterViewModel.Model.OnFinishedListener.class,
                l -> new MandiRatesMandiListCropwiseApiModel().getMandiRatesListCropwise(app(), l, body));
        List<String> rows = new ArrayList<>();
        // Only the first element of the reply is read; its mandi list holds the per-market rows.
        for (MandiRatesMandi_List m : got.get(0).getMandiList()) {
            // Each row becomes "market state date price", e.g. "Pune Maharashtra 22-05-2025
            // 1350.0", with the price as the double the model parses.
            rows.add(m.getMarket() + " " + m.getState() + " " + m.getCreatedDate() + " " + m.getModalPriceDouble());
        }
        // Sorting makes the returned string independent of the order of rows in the reply.
        Collections.sort(rows);
        return rows.toString();
    }

    /**
     * Builds a JSON array of the given strings in argument order; with no arguments it is empty.
     */
    private static JsonArray names(String... names) {
        JsonArray a = new JsonArray();
        for (String n : names) a.add(n);
        return a;
    }
}
