// Stand-in for the app's own back end, part 1: sign-in by OTP, members, masters (states, districts,
// talukas, categories, crops, varieties, quality parameters), bank account, shipping addresses,
// feedback, location, counts, banners, contact number, release version, notifications, logout.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static standin.server.StandInServer.filter;
import static standin.server.StandInServer.find;
import static standin.server.StandInServer.text;

final class AccountRoutes {
    private final StandInServer s;
    private final Random random = new Random();
    /** mobile -> {code, issued millis}; a code is used once. */
    final Map<String, String[]> otps = new HashMap<>();

    private AccountRoutes(StandInServer s) {
        this.s = s;
    }

    static AccountRoutes register(StandInServer s) {
        AccountRoutes a = new AccountRoutes(s);
        a.routes();
        return a;
    }

    private JsonObject msg(String status, String message) {
        return s.json("status", status, "message", message, "Message", message);
    }

    private StandInServer.Reply fail(int code, String message) {
        return new StandInServer.Reply(code, msg("failure", message));
    }

    private void routes() {
        // ---- sign-in ----
        s.route("POST", "otp/send", r -> {
            String mobile = r.str("mobile");
            if (s.memberByMobile(mobile) == null) return msg("failure", "Member not exists");
            String code = String.format("%04d", random.nextInt(10000));
            otps.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
            StandInServer.log("SMS to " + mobile + ": your OTP is " + code);
            return msg("Success", "OTP sent Successfully");
        });
        s.route("POST", "otp/validate", r -> {
            String mobile = r.str("mobile");
            String[] sent = otps.get(mobile);
            JsonObject m = s.memberByMobile(mobile);
            long minutes = s.data.get("otpMinutes").getAsLong();
            if (m == null) return fail(404, "Member not exists");
            if (sent == null || !sent[0].equals(r.str("otp"))) return fail(400, "Invalid OTP");
            if (System.currentTimeMillis() - Long.parseLong(sent[1]) > minutes * 60000) {
                otps.remove(mobile);
                return fail(400, "OTP expired");
            }
            otps.remove(mobile);
            m.addProperty("DeviceToken", r.str("DeviceToken"));
            String access = UUID.randomUUID().toString();
            String jwt = newJwt(m);
            JsonObject body = s.json("status", "Success", "message", "OTP verified", "token", jwt, "memberId", text(m, "MemberId"));
            return new StandInServer.Reply(200, body).header("Token", access).header("JWTToken", jwt)
                    .header("MemberId", text(m, "MemberId"));
        });
        s.route("POST", "MandiUser/renewToken", r -> {
            JsonObject m = find(s.list("members"), "MemberId", r.str("memberId"));
            if (m == null || text(m, "JWTToken").isEmpty() || !text(m, "JWTToken").equals(r.str("token")))
                return fail(401, "Invalid token");
            return s.json("status", "Success", "token", newJwt(m));
        });
        s.route("POST", "User/Logout", r -> {
            JsonObject m = s.memberByMobile(r.str("MobileNumber"));
            if (m == null) return fail(404, "Member not exists");
            m.remove("JWTToken");
            return msg("Success", "Logout successfully");
        });

        // ---- members ----
        s.route("POST", "gm-dashboard/members", r -> {
            String mobile = r.str("MobileNumber");
            if (mobile.isEmpty()) return s.json("type", "Mobile number required");
            if (s.memberByMobile(mobile) != null) return s.json("type", "Member already exists");
            JsonObject m = new JsonObject();
            String id;
            do id = "M" + s.nextId("member"); while (find(s.list("members"), "MemberId", id) != null); // one no member holds
            m.addProperty("MemberId", id);
            for (String k : new String[]{"MobileNumber", "FullName", "State", "District", "Taluka", "Pincode",
                    "UserType", "AdharId", "ProfilePictureUrl", "DeviceToken"}) {
                if (r.body().has(k)) m.add(k, r.body().get(k));
            }
            m.addProperty("RoleId", r.str("RoleId").isEmpty() ? 0 : Integer.parseInt(r.str("RoleId")));
            m.addProperty("IsProfileUpdated", false);
            s.list("members").add(m);
            s.addNotification(mobile, "Welcome " + text(m, "FullName") + ", your registration is complete");
            return s.json("type", "Registered successfully", "MemberId", text(m, "MemberId"));
        });
        s.route("POST", "members/{MEMBER_ID}", r -> {
            JsonObject m = find(s.list("members"), "MemberId", r.pathParams.get("MEMBER_ID"));
            if (m == null) return new StandInServer.Reply(404, s.json("message", "Member not exists", "data", s.json("message", "Member not exists")));
            updateMember(m, r.body());
            return s.json("message", "Successfuly! Updated", "data", s.json("message", "Successfuly! Updated"));
        });
        s.route("GET", "members/{MEMBER_ID}/mandi", r -> {
            JsonObject m = find(s.list("members"), "MemberId", r.pathParams.get("MEMBER_ID"));
            if (m == null) return fail(404, "Member not exists");
            JsonObject out = m.deepCopy();
            out.remove("JWTToken");
            out.remove("loginActivity");
            return out;
        });

        // ---- masters ----
        s.route("GET", "Master/GetStates", r -> s.json("States", s.list("states")));
        s.route("GET", "Master/GetDistrict", r -> {
            JsonObject st = byCodeOrName(s.list("states"), "StateCode", "StateName", r.q("stateCode"));
            return s.json("District", st == null ? new JsonArray() : filter(s.list("districts"), "StateCode", text(st, "StateCode")));
        });
        s.route("GET", "Master/GetTaluka", r -> {
            JsonObject d = byCodeOrName(s.list("districts"), "DistrictCode", "DistrictName", r.q("districtCode"));
            return s.json("Taluka", d == null ? new JsonArray() : filter(s.list("talukas"), "DistrictCode", text(d, "DistrictCode")));
        });
        s.route("GET", "MandiMaster/GetAllCategory", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("categories")) out.add(category(e.getAsJsonObject(), culture(r.q("culture")), r));
            return s.json("MandiCrops", out);
        });
        s.route("GET", "MandiMaster/GetCrop", r -> {
            JsonArray all = r.q("CategoryId").isEmpty() ? s.list("crops") : filter(s.list("crops"), "CategoryId", r.q("CategoryId"));
            int from = r.q("counter").isEmpty() ? 0 : Integer.parseInt(r.q("counter"));
            int to = r.q("counter").isEmpty() ? all.size() : Math.min(all.size(), from + 10);
            JsonArray out = new JsonArray();
            for (int i = from; i < to; i++) out.add(crop(all.get(i).getAsJsonObject(), culture(r.q("culture")), r));
            return s.json("MandiCrops", out);
        });
        s.route("POST", "MandiMaster/GetCropBasedOnCategories", r -> {
            JsonArray rows = r.body().has("csvfile") ? r.body().getAsJsonObject("csvfile").getAsJsonArray("Table1") : null;
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("crops")) {
                String cat = text(e.getAsJsonObject(), "CategoryId");
                boolean keep = rows == null || !r.body().get("FilterCategory").getAsBoolean();
                for (int i = 0; rows != null && i < rows.size() && !keep; i++) {
                    JsonObject row = rows.get(i).getAsJsonObject();
                    keep = cat.equals(text(row, "SCategoryId")) || cat.equals(text(row, "CategoryId"));
                }
                if (keep) out.add(crop(e.getAsJsonObject(), culture(r.str("culture")), r));
            }
            return s.json("MandiCrops", out);
        });
        s.route("GET", "MandiMaster/GetVariety", r -> s.json("MandiVarieties", filter(s.list("varieties"), "CropId", r.q("CropId"))));
        s.route("POST", "MandiMaster/AddNewVariety", r -> {
            String crop = r.str("CropId"), name = r.str("NewVariety").trim();
            if (find(s.list("crops"), "CropId", crop) == null) return fail(400, "Crop not found");
            if (name.isEmpty()) return fail(400, "Variety name required");
            for (JsonElement e : filter(s.list("varieties"), "CropId", crop)) {
                if (text(e.getAsJsonObject(), "VarietyName").equalsIgnoreCase(name)) return msg("failure", "Variety already exists");
            }
            s.list("varieties").add(s.json("VarietyId", s.list("varieties").size() + 1, "CropId", crop, "VarietyName", name));
            return msg("Success", "Variety Added successfully");
        });
        s.route("POST", "MandiUser/GetQuality", r -> {
            String cat = r.str("CategoryId"), crop = r.str("CropId");
            JsonArray out = new JsonArray();
            for (JsonElement e : filter(s.list("quality"), "CategoryId", cat)) {
                String c = text(e.getAsJsonObject(), "CropId");
                if (c.isEmpty() || c.equals(crop)) out.add(e);
            }
            return out;
        });
        s.route("GET", "MandiUser/GetUserCategoryMappingDetail", r -> s.json("UserCategory", filter(s.list("userCategories"), "Fk_MobileNumber", r.q("mobileNumber"))));
        s.route("POST", "MandiUser/AddUserCategoryMappingDetail", r -> {
            String mobile = r.str("Fk_MobileNumber");
            if (s.memberByMobile(mobile) == null) return fail(404, "Member not exists");
            JsonArray keep = new JsonArray();
            for (JsonElement e : s.list("userCategories")) if (!text(e.getAsJsonObject(), "Fk_MobileNumber").equals(mobile)) keep.add(e);
            for (JsonElement e : r.body().getAsJsonObject("csvfile").getAsJsonArray("Table1")) {
                JsonObject cat = find(s.list("categories"), "CategoryId", text(e.getAsJsonObject(), "CategoryId"));
                if (cat == null) continue;
                keep.add(s.json("Id", String.valueOf(s.nextId("userCategory")), "Fk_MobileNumber", mobile,
                        "CategoryId", text(cat, "CategoryId"), "CategoryName", text(cat, "En"), "EnCategoryName", text(cat, "En"),
                        "CategoryImage", images(r) + text(cat, "Image"), "CreatedDate", today()));
            }
            s.data.add("userCategories", keep);
            return msg("Success", "Category added successfully");
        });

        // ---- account details ----
        s.route("GET", "MandiUser/GetUserBankAccountDetails", r -> {
            JsonObject b = find(s.list("bankAccounts"), "MobileNumber", r.q("mobileNumber"));
            return b == null ? new JsonObject() : b;
        });
        s.route("POST", "MandiUser/AddUpdateUserBankAccountDetails", r -> {
            String mobile = r.str("MobileNumber");
            if (s.memberByMobile(mobile) == null) return fail(404, "Member not exists");
            JsonObject b = find(s.list("bankAccounts"), "MobileNumber", mobile);
            boolean added = b == null;
            if (added) {
                b = s.json("Id", s.nextId("bank"), "MobileNumber", mobile);
                s.list("bankAccounts").add(b);
            }
            for (String k : new String[]{"AccountNumber", "BankName", "IFSC_Code", "AccountHolderName", "AccountType", "Branch"}) {
                if (r.body().has(k)) b.add(k, r.body().get(k));
            }
            return msg("Success", added ? "Bank details added successfully" : "Bank details updated successfully");
        });
        s.route("POST", "MandiUser/AddShippingAddress", r -> {
            JsonObject b = r.body();
            String mobile = b.has("MobileNumber") ? r.str("MobileNumber") : r.str("mobileNumber");
            if (s.memberByMobile(mobile) == null) return fail(404, "Member not exists");
            String receiver = b.has("ReceiverName") ? r.str("ReceiverName") : r.str("receiverName");
            s.list("addresses").add(s.json("tr_id", s.nextId("address"), "retailer_mobile", mobile,
                    "reciver_name", receiver, "ship_address", r.str("ShipAddress"), "city", r.str("City"),
                    "pincode", r.str("Pincode"), "ship_mobile", r.str("ShipMobile"), "email_id", r.str("EmailId"),
                    "landline_number", r.str("LandLineNumber"), "tr_date", today(),
                    "IsPermanentAddress", b.has("IsPermanentAddress") && b.get("IsPermanentAddress").getAsBoolean(), "IsMandiUser", true));
            return msg("Success", "Shipping Address Added successfully");
        });
        s.route("POST", "MandiUser/GetShippingAddress", r -> {
            String mobile = r.body().has("MobileNumber") ? r.str("MobileNumber") : r.str("mobileNumber");
            return s.json("Addresses", filter(s.list("addresses"), "retailer_mobile", mobile));
        });
        s.route("POST", "MandiUser/DeleteAddress", r -> {
            JsonObject a = find(s.list("addresses"), "tr_id", r.str("Tr_Id"));
            if (a == null) return fail(404, "Address not found");
            s.list("addresses").remove(a);
            return msg("Success", "Shipping address Deactivated successfully");
        });
        s.route("POST", "MandiUser/Mandi_UserFeedback", r -> {
            if (r.str("Feedback").trim().isEmpty()) return fail(400, "Feedback required");
            s.list("feedback").add(s.json("MobileNumber", r.str("MobileNumber"), "MemberId", r.str("MemberId"),
                    "Feedback", r.str("Feedback"), "CreatedDate", today()));
            return msg("Success", "Feedback Submitted successfully");
        });
        s.route("POST", "MandiUser/UpdateMandiUserGeoLocationDetails", r -> {
            JsonObject m = s.memberByMobile(r.str("mobile_number"));
            if (m == null) return fail(404, "Member not exists");
            m.addProperty("GeoCoordinate", r.str("Updated_geo_coordinate").isEmpty() ? r.str("geo_coordinate") : r.str("Updated_geo_coordinate"));
            m.addProperty("GeoAddress", r.str("geo_address"));
            return msg("Success", "Location updated successfully");
        });

        // ---- home ----
        s.route("POST", "MandiUser/GetCount", r -> {
            String type = r.str("CountType");
            JsonObject out = s.json("status", "Success", "CountType", type);
            if (type.equalsIgnoreCase("Seller")) {
                int n = 0;
                for (JsonElement e : s.list("members")) {
                    String role = text(e.getAsJsonObject(), "RoleId");
                    if (role.equals("2") || role.equals("4") || role.equals("5")) n++;
                }
                out.addProperty("SellerCount", n);
            } else {
                JsonElement p = s.obj("market").get("products");
                out.addProperty("ProductCount", p != null && p.isJsonArray() ? p.getAsJsonArray().size() : 0);
            }
            return out;
        });
        s.route("GET", "MandiUser/GetMandiBanner", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : filter(s.list("banners"), "ImageType", r.q("ImageType"))) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                if (!b.get("IsActive").getAsBoolean()) continue;
                b.addProperty("BannerImage", images(r) + text(b, "BannerImage"));
                out.add(b);
            }
            return s.json("Mandi_Banner", out);
        });
        s.route("GET", "mandisharedetails", r -> s.json("status", "Success", "data", s.json("mobileNumber", text(s.data, "contactNumber"))));
        s.route("GET", "/mandi-rate/appupdate", r -> s.json("releaseVersion", text(s.data, "releaseVersion")));
        s.route("POST", "Mandi_Order/FetchNotification", r -> {
            JsonArray out = new JsonArray();
            JsonArray mine = filter(s.list("notifications"), "MobileNumber", r.str("MobileNumber"));
            for (int i = mine.size() - 1; i >= 0; i--) out.add(mine.get(i));
            return s.json("status", "Success", "Notifications", out);
        });
    }

    private String newJwt(JsonObject m) {
        String jwt = "jwt." + text(m, "MemberId") + "." + UUID.randomUUID();
        m.addProperty("JWTToken", jwt);
        return jwt;
    }

    /** Copies the fields the app's profile, user-type and farmer-count screens send. */
    private void updateMember(JsonObject m, JsonObject b) {
        String[][] map = {{"firstName", "FullName"}, {"FullName", "FullName"}, {"PanNumber", "PanNumber"},
                {"ProfilePictureUrl", "ProfilePictureUrl"}, {"AdharId", "AdharId"}, {"EmailId", "EmailId"},
                {"ReceiverName", "ReceiverName"}, {"ShipMobile", "ShipMobile"}, {"IsProfileUpdated", "IsProfileUpdated"},
                {"numberOfFarmers", "numberOfFarmers"}, {"otherProfession", "otherProfession"},
                {"userTypes", "UserType"}, {"DeviceToken", "DeviceToken"}, {"loginActivity", "loginActivity"}};
        for (String[] k : map) if (b.has(k[0]) && !b.get(k[0]).isJsonNull()) m.add(k[1], b.get(k[0]));
        if (b.has("roleId")) m.addProperty("RoleId", b.get("roleId").getAsInt());
        if (b.has("addresses") && b.getAsJsonArray("addresses").size() > 0) {
            JsonObject a = b.getAsJsonArray("addresses").get(0).getAsJsonObject();
            String[][] amap = {{"state", "State"}, {"district", "District"}, {"taluka", "Taluka"}, {"pincode", "Pincode"},
                    {"city", "City"}, {"line1", "ShipAddress"}};
            for (String[] k : amap) if (a.has(k[0])) m.add(k[1], a.get(k[0]));
        }
    }

    private static JsonObject byCodeOrName(JsonArray arr, String code, String name, String value) {
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject();
            if (text(o, code).equals(value) || text(o, name).equalsIgnoreCase(value)) return o;
        }
        return null;
    }

    /** "En", "Hi", "Mr" or "Te" from the culture the app sends (any case; English when unknown). */
    private static String culture(String c) {
        c = c == null || c.length() < 2 ? "en" : c.substring(0, 2).toLowerCase();
        return c.equals("hi") || c.equals("mr") || c.equals("te") ? Character.toUpperCase(c.charAt(0)) + c.substring(1) : "En";
    }

    private JsonObject category(JsonObject c, String lang, StandInServer.Req r) {
        return s.json("CategoryId", text(c, "CategoryId"), "CategoryName", text(c, lang), "EnCategoryName", text(c, "En"),
                "CategoryImage", images(r) + text(c, "Image"));
    }

    private JsonObject crop(JsonObject c, String lang, StandInServer.Req r) {
        JsonObject cat = find(s.list("categories"), "CategoryId", text(c, "CategoryId"));
        return s.json("Id", text(c, "CropId"), "CropId", c.get("CropId").getAsInt(), "CropName", text(c, lang),
                "EnCropName", text(c, "En"), "CategoryId", text(c, "CategoryId"), "CropImage", images(r) + text(c, "Image"),
                "EnCategoryName", text(cat, "En"), "CategoryName", text(cat, lang), "CategoryImage", images(r) + text(cat, "Image"));
    }

    /** Image files are named in data.json and addressed on this server. */
    static String images(StandInServer.Req r) {
        return "http://" + r.header("Host") + "/images/";
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
