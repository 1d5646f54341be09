package com.privivan.retail.growmandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.TokenRenewResponse;
import com.privivan.retail.growmandi.growmandi.model.ValidateOTPNewMemberModel;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;

import org.junit.Test;

import java.io.IOException;

import retrofit2.Response;

/** The stand-in server's sign-in rules, through the app's ApiInterface, clients and models. */
public class SignInRulesTest extends ServerTest {

    private static final String FARMER = "9876543210";

    @Test
    public void onlyTheLatestCodeSignsInAndOnlyOnce() throws IOException {
        MessageUpdateModel unknown = send("9000000001");
        assertEquals("failure", unknown.getStatus());
        assertTrue(unknown.getMessageNewMember().contains("Member not exists"));

        assertEquals("Success", send(FARMER).getStatus());
        String first = server.lastOtp(FARMER);
        send(FARMER);
        String latest = server.lastOtp(FARMER);
        assertFalse(validate(FARMER, latest.equals("0000") ? "1111" : "0000").isSuccessful());
        if (!first.equals(latest)) assertFalse(validate(FARMER, first).isSuccessful());

        Response<ValidateOTPNewMemberModel> ok = validate(FARMER, latest);
        assertEquals("M1001", ok.body().getMemberId());
        assertEquals("M1001", ok.headers().get("MemberId"));
        assertEquals(ok.body().getToken(), ok.headers().get("JWTToken"));
        assertFalse(validate(FARMER, latest).isSuccessful());
    }

    @Test
    public void aTokenRenewsOnceFromTheCurrentToken() throws IOException {
        send(FARMER);
        String jwt = validate(FARMER, server.lastOtp(FARMER)).body().getToken();
        Response<TokenRenewResponse> renewed = renew("M1001", jwt);
        assertTrue(renewed.isSuccessful());
        assertNotEquals(jwt, renewed.body().getToken());
        assertFalse(renew("M1001", jwt).isSuccessful());
        assertTrue(renew("M1001", renewed.body().getToken()).isSuccessful());
    }

    @Test
    public void aNumberRegistersOnceAndThenGetsCodes() throws IOException {
        JsonObject body = json("MobileNumber", "9000000002", "FullName", "Asha", "RoleId", "4", "AppCode", "GMANRD");
        assertTrue(member().registerUserGrowMandi(body).execute().body().getType().contains("Registered successfully"));
        assertTrue(member().registerUserGrowMandi(body).execute().body().getType().contains("already exists"));
        assertEquals("Success", send("9000000002").getStatus());
    }

    private static ApiInterface member() {
        return ApiClient.getRetrofitInstanceNewMemberAPIs(app()).create(ApiInterface.class);
    }

    private static MessageUpdateModel send(String mobile) throws IOException {
        return member().verifyUserSendOtpGrowMandi(json("mobile", mobile, "DeviceToken", "", "server", "mandi")).execute().body();
    }

    private static Response<ValidateOTPNewMemberModel> validate(String mobile, String otp) throws IOException {
        return member().verifyOtp(json("mobile", mobile, "otp", otp, "server", "mandi", "DeviceToken", "")).execute();
    }

    private static Response<TokenRenewResponse> renew(String memberId, String token) throws IOException {
        return ApiClient.getRetrofitInstance(app()).create(ApiInterface.class).tokenRenew(json("memberId", memberId, "token", token)).execute();
    }

    private static JsonObject json(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }
}
