/*
 * Runs the system ping command for a host and fills a Ping result with counts and round-trip times
 * parsed from its text output. ping() builds and returns a new Ping rather than changing the
 * receiver. It starts with loss at 100 and send at the requested count, waits for the command to
 * finish, and hands the captured output to readToPing only on exit code 0. Any failure leaves
 * those starting values in place, so a loss of 100 marks both an unreachable host and an error.
 */
package com.ys.tools.utils

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale

/**
 * ping 操作
 */
class Ping {
    /** 指定测试的Host*/
    private var host: String? = null

    /** ping发送数量 */
    private var send = 0

    /** ping接收数量 */
    private var receive = 0

    /** ping丢失率 */
    private var loss = 0

    /** ping 时间 最小*/
    private var min = 0

    /** ping 时间 平均*/
    private var avg = 0

    /** ping 时间 最大*/
    private var max = 0

    fun getHost(): String? {
        return host
    }

    fun setHost(host: String?) {
        this.host = host
    }

    fun getSend(): Int {
        return send
    }

    fun setSend(send: Int) {
        this.send = send
    }

    fun getReceive(): Int {
        return receive
    }

    fun setReceive(receive: Int) {
        this.receive = receive
    }

    fun getLoss(): Int {
        return loss
    }

    fun setLoss(loss: Int) {
        this.loss = loss
    }

    fun getMin(): Int {
        return min
    }

    fun setMin(min: Int) {
        this.min = min
    }

    fun getAvg(): Int {
        return avg
    }

    fun setAvg(avg: Int) {
        this.avg = avg
    }

    fun getMax(): Int {
        return max
    }

    fun setMax(max: Int) {
        this.max = max
    }

    override fun toString(): String {
        val buffer = StringBuffer()
        buffer.append("Host:$host")
            .append("\ntime:").append(min).append("/").append(avg).append("/").append(max)
            .append("\nsend:").append(send).append(" receive:").append(receive).append(" loss:")
            .append(loss).append("%\n")
        return buffer.toString()
    }

    /**
     * ping 请求操作
     * @param host 请求IP
     * @param count 请求发送数量
     * @param deadline 请求等待时间 (最大时间)
     * @return the ping Result
     */
    fun ping(host: String?, count: Int, deadline: Int): Ping {
        var ping = Ping()
        try {
            ping.host = host
            ping.loss = 100
            ping.send = count
            // -c sets how many requests are sent; -w sets the deadline in seconds, after which
            // ping exits regardless of replies.
            val cmd = String.format(Locale.getDefault(), "ping -c %d -w %d %s", count, deadline, host)
            val process = Runtime.getRuntime().exec(cmd)
            // Reading all output before waitFor keeps the child from stalling on a full output
            // pipe, which could otherwise make waitFor block indefinitely.
            val output = process.inputStream.readBytes()
            val exitValue = process.waitFor()
            if (exitValue == 0) {
                val inputStream = output.inputStream()
                readToPing(ping, inputStream)
            } else {
                // Caught below, so a non-zero exit, for example when no reply arrives before the
                // deadline, returns the result with loss still 100 and all times 0.
                throw RuntimeException("无网络!")
            }
            process.destroy()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        return ping
    }
    

    private fun readToPing(obj: Ping, input: InputStream?) {
        try {
            val reader = BufferedReader(InputStreamReader(input))
            var value: String?
            while ((reader.readLine().also { value = it }) != null) {
                if ((value!!.contains("packets") && value!!.contains("received"))) { //丢失率
                    val ary = value!!.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                    // Parses the summary line, for example 4 packets transmitted, 3 received, 25%
                    // packet loss, time 3004ms. Field 0 gives send 4, field 1 gives receive 3, and
                    // field 2 gives loss 25.
                    obj.send = ary[0].replace(" ", "").replace("packets", "").replace("transmitted", "").toInt()
                    obj.receive = ary[1].replace(" ", "").replace("received", "").toInt()
                    // When ping reports duplicates, that entry comes before the loss entry, as in
                    // 4 packets transmitted, 4 received, +1 duplicates, 0% packet loss, so field 3
                    // is used instead.
                    val lossValue = if (ary[2].contains("duplicates")) ary[3] else ary[2]
                    obj.loss =
                        lossValue.replace(" ", "").replace("packet", "").replace("loss", "").replace("%", "").toInt()
                }
                if (value!!.startsWith("rtt")) { //最小 平均 最大
                    // Take rtt min/avg/max/mdev = 0.045/0.060/0.081/0.012 ms. Removing spaces and
                    // ms, cutting at = and dropping it leaves 0.045/0.060/0.081/0.012. The first
                    // three values become min, avg and max.
                    value = value!!.replace(" ", "").replace("ms", "")
                    value = value!!.substring(value!!.indexOf("="))
                    val ary = value!!.replace("=", "").split("/")
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    // Times are truncated to whole milliseconds, so every value under 1 ms is
                    // stored as 0.
                    obj.min = ary[0].toFloat().toInt()
                    obj.avg = ary[1].toFloat().toInt()
                    obj.max = ary[2].toFloat().toInt()
                }
            }
        } catch (e: Exception) {
            // A malformed line stops parsing here; fields already set keep their values.
            e.printStackTrace()
        }
    }
}
