/*
 * Sends one UDP datagram to port 8266 on a background thread, then keeps receiving replies on the
 * same socket. Each reply is converted to hex, decrypted with the mac as key, and parsed from JSON
 * into WlnDeviceInfo. The callback fires only for an errCode of "0" with step "2" and a non-empty
 * client id; after that the socket is closed. Every other reply is skipped and receiving
 * continues.
 */
package com.zenvira.wlnPublic.util;

import android.util.Log;

import com.google.gson.Gson;
import com.zenvira.wlnPublic.api.result.entity.WlnDeviceInfo;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

public class UdpThread extends Thread {

    private final String mac;
    private final String ip;
    private final byte[] message;
    private final Callback callback;

    public UdpThread(String mac, String ip, byte[] message,Callback callback) {
        this.mac = mac;
        this.ip = ip;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void run() {
        //创建一个 DatagramSocket 对象用来发送或接收数据报文包。构造方法中会创建一个对象，该对象 绑定了本地主机地址和随机可用端口号,端口是随机的
        try (DatagramSocket socket = new DatagramSocket()) {
            //InetAddress的这种方式既可以接受 主机名 作为参数，也可以接受 IP地址字符串 作为参数
            InetAddress address = InetAddress.getByName(ip);
            // A null message returns before anything is sent, and try-with-resources still closes
            // the socket.
            if (message == null) return;
            //数据包
            //addr	表示数据发送的目标服务器的ip地址
            //port	表示服务器的udp端口号
            DatagramPacket packet = new DatagramPacket(message, message.length, address, 8266);
            //向目标服务器发送数据报文包
            socket.send(packet);
            // The add screen gives up after 60 s, so a receive waits no longer than that.
            socket.setSoTimeout(60000);

            // The loop has no break. It ends when receive throws, either on the 60-second timeout
            // or because the socket was closed after a successful reply, and the catch below then
            // ends the thread.
            while (true) {

                //缓冲区
                byte[] buf = new byte[1024];
                //创建一个数据包
                packet = new DatagramPacket(buf, buf.length);
                //保持接收的阻塞，直到收到服务器回复的数据或超时
                socket.receive(packet);
                // Only the received bytes are kept, so unused buffer space is never decrypted. A
                // datagram longer than 1024 bytes is cut to the buffer size.
                byte[] receive = Arrays.copyOf(packet.getData(), packet.getLength());
                String receiveListStr = AESCBCUtils.parseByte2HexStr(receive);
                //以mac作为密钥解密
                String dcResult = AESCBCUtils.decrypt(mac, receiveListStr);
                Log.e("TAG", "run:" + dcResult);
                Gson gson = new Gson();
                WlnDeviceInfo wlnDeviceInfo = gson.fromJson(dcResult, WlnDeviceInfo.class);
                if (wlnDeviceInfo != null && "0".equals(wlnDeviceInfo.getErrCode())) {
                    if ("2".equals(wlnDeviceInfo.getStep())) {
                        String clientId = wlnDeviceInfo.getClientId();
                        if (Utils.isEmpty(clientId)) continue;
                        callback.receiveResultSuc(clientId,wlnDeviceInfo.getProductClass(),wlnDeviceInfo.getProductFunc(),wlnDeviceInfo.getProductModel());
                        socket.close();
                    } else {
                        continue;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on this worker thread, not the UI thread, with the reply's client id passed as
     * deviceId.
     */
    public interface Callback {
        void receiveResultSuc(String deviceId,String productClass,String productFunc,String productModel);
    }
}
