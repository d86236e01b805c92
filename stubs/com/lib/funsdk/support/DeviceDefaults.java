// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.funsdk.support.models.FunDevType;

/**
 * The configs a device has before anything is written to it. A name the device's type lacks
 * gives null.
 */
final class DeviceDefaults {
    static final String FIRMWARE = "V1.0.0";

    private DeviceDefaults() {
    }

    static JsonObject create(DeviceNetwork.Device device, String name) {
        FunDevType type = device.getType();
        boolean doorbell = type == FunDevType.EE_DEV_IDR;
        boolean lamp = type == FunDevType.EE_DEV_LAMP_FISHEYE;
        boolean tracking = type == FunDevType.EE_DEV_BOUTIQUEROTOT;
        String json;
        switch (name) {
            case "SystemInfo":
                json = """
                        {"SerialNo": "%s", "HardWare": "%s", "HardWareVersion": "1.00",
                         "SoftWareVersion": "%s", "BuildTime": "2021-06-18 10:20:00",
                         "VideoInChannel": 1, "AudioInChannel": 1}
                        """.formatted(device.getSn(), type.name().replace("EE_DEV_", "IPC-"), FIRMWARE);
                break;
            case "SystemFunction":
                json = """
                        {"AlarmFunction": {"MotionDetect": %b, "PIRAlarm": %b, "HumanDectionNVRNew": false},
                         "OtherFunction": {"SupportAlarmVoiceTipsType": %b, "SupportDetectTrack": %b,
                           "SupportSetDetectTrackWatchPoint": %b, "SupportCameraWhiteLight": %b,
                           "SupportDoubleLightBulb": %b},
                         "EncodeFunction": {"SmartH264": true}}
                        """.formatted(!doorbell, doorbell, !doorbell, tracking, tracking, lamp, lamp);
                break;
            case "Detect.MotionDetect":
                if (doorbell) {
                    return null;
                }
                json = """
                        {"Enable": true, "Level": 3,
                         "EventHandler": {"MessageEnable": true, "SnapEnable": true, "RecordEnable": true,
                           "VoiceEnable": false, "VoiceType": 0, "RecordLatch": 10,
                           "RecordMask": "0x00000001", "SnapShotMask": "0x00000001"}}
                        """;
                break;
            case "Detect.MotionDetectIPC":
                json = """
                        {"Enable": true, "Level": 3, "VoiceEnable": false, "VoiceType": 0}
                        """;
                break;
            case "Ability.VoiceTipType":
                json = """
                        {"VoiceTip": [{"VoiceEnum": 0, "VoiceText": "警报声"},
                          {"VoiceEnum": 1, "VoiceText": "您已进入监控区域"},
                          {"VoiceEnum": 2, "VoiceText": "欢迎光临"},
                          {"VoiceEnum": 3, "VoiceText": "请注意安全"},
                          {"VoiceEnum": 4, "VoiceText": "自定义"}]}
                        """;
                break;
            case "Detect.DetectTrack":
                json = """
                        {"Enable": 0, "Sensitivity": 1, "ReturnTime": 300}
                        """;
                break;
            case "Detect.HumanDetection":
                if (doorbell) {
                    return null;
                }
                json = """
                        {"Enable": false, "Sensitivity": 1,
                         "PedRule": [{"Enable": false, "RuleType": 0,
                           "RuleLine": {"AlarmDirect": 2,
                             "Pts": {"StartX": 1024, "StartY": 4096, "StopX": 7168, "StopY": 4096}},
                           "RuleRegion": {"AlarmDirect": 0, "PtsNum": 4,
                             "Pts": [{"X": 2048, "Y": 2048}, {"X": 6144, "Y": 2048},
                                     {"X": 6144, "Y": 6144}, {"X": 2048, "Y": 6144}]}}]}
                        """;
                break;
            case "HumanRuleLimit":
                if (doorbell) {
                    return null;
                }
                json = """
                        {"SupportLine": true, "SupportArea": true, "dwLineDirect": "0x00000007",
                         "dwAreaLine": "0x000000BC", "dwAreaDirect": "0x00000003"}
                        """;
                break;
            case "NetUse.DigitalHumanAbility":
                json = """
                        {"HumanDetect": %b, "SupportAlarmLinkLight": false, "SupportAlarmVoiceTips": true}
                        """.formatted(!doorbell);
                break;
            case "NetWork.PMS":
                json = """
                        {"Enable": true, "PushInterval": 10}
                        """;
                break;
            case "BrowserLanguage":
                json = """
                        {"BrowserLanguageType": 1}
                        """;
                break;
            case "SupportExtRecord":
                json = """
                        {"AbilityPram": "0x00000000"}
                        """;
                break;
            case "Simplify.Encode":
                json = """
                        {"MainFormat": {"AudioEnable": true, "VideoEnable": true,
                           "Video": {"Quality": 4, "Resolution": "1080P", "FPS": 25, "BitRate": 1024}},
                         "ExtraFormat": {"AudioEnable": true, "VideoEnable": true,
                           "Video": {"Quality": 3, "Resolution": "D1", "FPS": 15, "BitRate": 256}}}
                        """;
                break;
            case "Record":
            case "ExtRecord":
                json = """
                        {"PacketLength": 60, "PreRecord": 4, "RecordMode": "ConfigRecord"}
                        """;
                break;
            case "Camera.Param":
                json = """
                        {"PictureMirror": "0x00000000", "PictureFlip": "0x00000000",
                         "DayNightColor": "0x00000000", "AeSensitivity": 5}
                        """;
                break;
            case "FishEyePlatform":
                json = """
                        {"LedAbility": %d}
                        """.formatted(lamp ? 1 : 0);
                break;
            case "Camera.FishEye":
                if (!lamp) {
                    return null;
                }
                json = """
                        {"WorkMode": 0, "Duty": 50,
                         "LightOnSec": {"SHour": 18, "SMinute": 0, "EHour": 6, "EMinute": 0}}
                        """;
                break;
            case "Camera.WhiteLight":
                if (!lamp) {
                    return null;
                }
                json = """
                        {"WorkMode": "Auto", "Brightness": 50,
                         "MoveTrigLight": {"Level": 3, "Duration": 60}}
                        """;
                break;
            case "Uart.PTZPreset":
            case "Uart.PTZTour":
                if (doorbell || lamp) {
                    return null;
                }
                json = name.equals("Uart.PTZTour") ? """
                        {"Id": 0, "Name": "Tour0", "Tour": []}
                        """ : """
                        {"Presets": []}
                        """;
                break;
            case "Alarm.PIR":
                if (!doorbell) {
                    return null;
                }
                json = """
                        {"Enable": true, "PIRCheckTime": 10,
                         "EventHandler": {"MessageEnable": true, "SnapEnable": true, "RecordEnable": true,
                           "RecordLatch": 10},
                         "PirTimeSection": {
                           "PirTimeSectionOne": {"Enable": true, "StartTime": "00:00", "EndTime": "23:59", "WeekMask": 127},
                           "PirTimeSectionTwo": {"Enable": false, "StartTime": "00:00", "EndTime": "23:59", "WeekMask": 127}}}
                        """;
                break;
            case "Consumer.NotifyLight":
            case "Consumer.DevRingControl":
                if (!doorbell) {
                    return null;
                }
                json = """
                        {"Enable": true}
                        """;
                break;
            case "System.ManageShutDown":
                if (!doorbell) {
                    return null;
                }
                json = """
                        {"ShutDownMode": 15}
                        """;
                break;
            default:
                return null;
        }
        JsonObject config = JsonParser.parseString(json).getAsJsonObject();
        if (config.has("EventHandler")) {
            config.getAsJsonObject("EventHandler").add("TimeSection", allDayTimeSection());
        }
        return config;
    }

    /** Seven days, each "on all day" and five more spans that are off. */
    private static JsonArray allDayTimeSection() {
        JsonArray week = new JsonArray();
        for (int day = 0; day < 7; day++) {
            JsonArray spans = new JsonArray();
            spans.add("1 00:00:00-24:00:00");
            for (int i = 0; i < 5; i++) {
                spans.add("0 00:00:00-24:00:00");
            }
            week.add(spans);
        }
        return week;
    }
}
