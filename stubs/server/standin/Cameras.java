// Stand-in for the app's cloud API, the camera part: a camera's detail carries the monitor type the
// app sent when it added the camera (addMonitor's monitorType, kept as the model "monitor-N"), so
// the detail screen treats a doorbell, a fisheye lamp or a tracking camera as that kind.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.mockwebserver.MockResponse;

final class Cameras {
    private static final String MODEL_PREFIX = "monitor-";

    private Cameras() {
    }

    static void register() {
        StandInServer.route("/device/getDeviceDetail", Cameras::getDeviceDetail);
    }

    /** The device detail (DeviceControl) with monitorType added for a camera. */
    static MockResponse getDeviceDetail(Call c) throws Exception {
        MockResponse response = DeviceControl.getDeviceDetail(c);
        JsonObject body = JsonParser.parseString(response.getBody().clone().readUtf8()).getAsJsonObject();
        JsonObject data = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : null;
        if (data == null || !data.has("model") || data.get("model").isJsonNull()) {
            return response;
        }
        String model = data.get("model").getAsString();
        if (model.startsWith(MODEL_PREFIX)) {
            try {
                data.addProperty("monitorType", Integer.parseInt(model.substring(MODEL_PREFIX.length())));
            } catch (NumberFormatException e) {
                return response;
            }
            response.setBody(Reply.GSON.toJson(body));
        }
        return response;
    }
}
