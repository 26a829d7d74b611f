package bank;

import com.google.common.io.ByteStreams;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Stand-in for the bank's API, for runs and tests here: a small HTTP server on this machine that
 * answers OPCB000016 (receipt list, paged) and OPCB000027 (receipt file) from a data folder with
 * receipts.csv (ACCT_NO,TRAN_DATE,RECEIPT_NO,CORE_SEQ_NO,TRAN_AMT,DR_CR_FLAG) and one
 * &lt;RECEIPT_NO&gt;.pdf a receipt. Usage: BszBankServer &lt;port&gt; &lt;data folder&gt;
 */
public class BszBankServer {
    private static final String[] COLUMNS = {"ACCT_NO", "TRAN_DATE", "RECEIPT_NO", "CORE_SEQ_NO", "TRAN_AMT", "DR_CR_FLAG"};

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("bank stand-in listening on http://localhost:" + server.getAddress().getPort() + "/ with data " + args[1]);
    }

    public static HttpServer start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String request;
            try (InputStream in = exchange.getRequestBody()) {
                request = new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8);
            }
            byte[] reply = answer(JSONObject.fromObject(request), dataDir).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        return server;
    }

    static JSONObject answer(JSONObject request, Path dataDir) throws IOException {
        String service = request.optString("SERVICE_CODE");
        if (request.optString("CST_NO").isEmpty()) {
            return reply("CST0001", "网银客户号不能为空", new JSONObject());
        }
        List<JSONObject> rows = new ArrayList<>();
        List<String> lines = Files.readAllLines(dataDir.resolve("receipts.csv"), StandardCharsets.UTF_8);
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split(",", -1);
            JSONObject row = new JSONObject();
            for (int i = 0; i < COLUMNS.length; i++) {
                row.put(COLUMNS[i], values[i].trim());
            }
            if (row.getString("ACCT_NO").equals(request.optString("ACCT_NO")) && row.getString("TRAN_DATE").equals(request.optString("TRAN_DATE"))) {
                rows.add(row);
            }
        }
        if ("OPCB000016".equals(service)) {
            if (rows.isEmpty()) {
                return reply("HDQP2001", "未查询到回单明细", new JSONObject());
            }
            int size = Integer.parseInt(request.getString("PAGE_ROW_COUNT"));
            int page = Integer.parseInt(request.getString("CURRENT_PAGE"));
            JSONArray list = new JSONArray();
            for (JSONObject row : rows.subList(Math.min((page - 1) * size, rows.size()), Math.min(page * size, rows.size()))) {
                row.remove("ACCT_NO");
                row.remove("TRAN_DATE");
                list.add(row);
            }
            JSONObject body = new JSONObject();
            body.put("TOTAL_PAGE", String.valueOf((rows.size() + size - 1) / size));
            body.put("LIST", list);
            return reply("000000", "交易成功", body);
        }
        if ("OPCB000027".equals(service)) {
            String receiptNo = request.optString("RECEIPT_NO");
            Path file = dataDir.resolve(receiptNo + ".pdf");
            if (rows.stream().noneMatch(row -> row.getString("RECEIPT_NO").equals(receiptNo)) || !Files.isRegularFile(file)) {
                return reply("RCP0001", "回单不存在：" + receiptNo, new JSONObject());
            }
            JSONObject body = new JSONObject();
            body.put("FILE_CONTENT", Base64.getEncoder().encodeToString(Files.readAllBytes(file)));
            return reply("000000", "交易成功", body);
        }
        return reply("SVC0001", "不支持的服务：" + service, new JSONObject());
    }

    private static JSONObject reply(String code, String message, JSONObject body) {
        JSONObject header = new JSONObject();
        header.put("RET_CODE", code);
        header.put("RET_MSG", message);
        JSONObject reply = new JSONObject();
        reply.put("header", header);
        reply.put("body", body);
        return reply;
    }
}
