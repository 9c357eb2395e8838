package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the hospital's web service, which can't be had here: an in-memory server on the
 * JDK's com.sun.net.httpserver at 127.0.0.1:9001/Service.asmx/BusinessWCApp. It starts from
 * stubs/data.xml, reads the request's XML from the form field "xml", does the work its TYPE names
 * and answers CLBZ "0", or "1" with a CLJG message.
 */
public final class HospitalService {
    private static final String BASE = "http://app-server.example:9001";
    private static final String AMOUNT = "\\d+(\\.\\d{1,2})?";
    private static final String[] PAT_FIELDS = {"PAT_NAME", "SEX", "BIRTHDAY", "GUARDIAN_NAME",
            "MOBILE_NO", "ADDRESS", "SFZ_NO", "GUARDIAN_SFZ_NO"};
    private static final String[] CARD_FIELDS = {"YLCARD_NO", "YLCARTD_TYPE", "YB_CARD_NO", "HOS_ID"};
    private static final Pattern LEAF = Pattern.compile("<(\\w+)>([^<]*)</\\1>");

    private static final Map<String, Map<String, String>> hospitals = new HashMap<>();
    private static final List<Map<String, String>> stays = new ArrayList<>();
    private static final Map<String, Map<String, String>> pays = new HashMap<>();
    private static final Map<String, List<Map<String, String>>> payItems = new HashMap<>();
    private static final Map<String, Map<String, String>> holders = new HashMap<>();
    private static final Map<String, List<Map<String, String>>> cards = new HashMap<>();
    private static String disclaimer;
    private static String rsaPrivate;
    private static int counter = 1000;
    private static boolean started;

    private static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** Starts the service once; a copy already serving the port is left to serve. */
    public static synchronized void start() {
        if (started) return;
        started = true;
        try {
            String xml = Files.readString(Path.of("stubs/data.xml"));
            for (String h : blocks(xml, "HOSPITAL")) hospitals.put(fields(h).get("HOS_ID"), fields(h));
            disclaimer = fields(xml).get("DISCLAIMER");
            for (String s : blocks(xml, "INPAT")) stays.add(fields(s));
            for (String p : blocks(xml, "PAY")) {
                Map<String, String> pay = fields(p.replaceAll("(?s)<ITEM>.*?</ITEM>", ""));
                List<Map<String, String>> items = new ArrayList<>();
                for (String i : blocks(p, "ITEM")) items.add(fields(i));
                pays.put(pay.get("PAY_ID"), pay);
                payItems.put(pay.get("PAY_ID"), items);
            }
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(1024);
            rsaPrivate = Base64.getEncoder().encodeToString(gen.generateKeyPair().getPrivate().getEncoded());
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9001), 0);
            server.createContext("/Service.asmx/BusinessWCApp", HospitalService::service);
            server.start();
        } catch (BindException e) {
            // another copy is serving
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized void service(HttpExchange ex) throws IOException {
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String xml = URLDecoder.decode(form.substring(form.indexOf("xml=") + 4), StandardCharsets.UTF_8);
        String type = fields(blocks(xml, "HEADER").get(0)).get("TYPE");
        StringBuilder answer = new StringBuilder();
        String clbz = "0";
        String cljg = "成功";
        try {
            work(type, fields(blocks(xml, "BODY").get(0)), answer);
        } catch (Fail f) {
            clbz = "1";
            cljg = f.getMessage();
            answer.setLength(0);
        }
        StringBuilder sb = new StringBuilder("<string><ROOT><HEADER><CZLX>0</CZLX>");
        el(sb, "TYPE", type);
        sb.append("</HEADER><BODY>");
        el(sb, "CLBZ", clbz);
        el(sb, "CLJG", cljg);
        byte[] bytes = sb.append(answer).append("</BODY></ROOT></string>").toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void work(String type, Map<String, String> b, StringBuilder out) {
        switch (type) {
            case "GETHOSINFO" -> obj(out, "HOSPITAL", hospital(b));
            case "ADDPATINFO" -> {
                need(b, "PAT_NAME", "SFZ_NO", "MOBILE_NO");
                String id = "P" + (++counter);
                Map<String, String> p = new HashMap<>();
                p.put("REGPAT_ID", v(b, "REGPAT_ID"));
                copy(b, p, PAT_FIELDS);
                holders.put(id, p);
                el(out, "PAT_ID", id);
            }
            case "EDITPATINFO" -> {
                need(b, "PAT_NAME", "SFZ_NO", "MOBILE_NO");
                copy(b, holder(b), PAT_FIELDS);
            }
            case "DELPATINFO" -> {
                holder(b);
                holders.remove(v(b, "PAT_ID"));
                cards.remove(v(b, "PAT_ID"));
            }
            case "ADDYLCARD" -> {
                holder(b);
                need(b, "YLCARTD_TYPE");
                if (!v(b, "YLCARTD_TYPE").equals("0")) need(b, "YLCARD_NO");
                Map<String, String> c = new LinkedHashMap<>();
                copy(b, c, CARD_FIELDS);
                cards.computeIfAbsent(v(b, "PAT_ID"), k -> new ArrayList<>()).add(c);
            }
            case "GETPATYLCARD" -> {
                holder(b);
                for (Map<String, String> c : cards.getOrDefault(v(b, "PAT_ID"), List.of())) obj(out, "YLCARD", c);
            }
            case "GETDISCLAIMER" -> {
                hospital(b);
                el(out, "URL", disclaimer);
            }
            case "GETINPATINFO" -> {
                hospital(b);
                for (Map<String, String> s : stays) if (s.get("HOS_ID").equals(v(b, "HOS_ID"))) obj(out, "INPAT", s);
            }
            case "UNBANDINPATINFO" -> {
                if (!stays.removeIf(s -> s.get("HOS_ID").equals(v(b, "HOS_ID")) && s.get("HOS_NO").equals(v(b, "HOS_NO")))) {
                    throw new Fail("住院记录不存在");
                }
            }
            case "GETUPTN" -> order(b, out);
            case "OUTFEEPAYMXQUERY" -> {
                pay(b);
                for (Map<String, String> i : payItems.get(v(b, "PAY_ID"))) obj(out, "ITEM", i);
            }
            case "OUTFEERETSAVE" -> {
                Map<String, String> p = pay(b);
                if (p.get("IS_TZ").equals("1")) throw new Fail("该记录已退费");
                if (!v(b, "JE").matches(AMOUNT) || new BigDecimal(v(b, "JE")).compareTo(new BigDecimal(p.get("CASH_JE"))) != 0) {
                    throw new Fail("退费金额不符");
                }
                p.put("IS_TZ", "1");
            }
            default -> throw new Fail("不支持的业务类型：" + type);
        }
    }

    private static void order(Map<String, String> b, StringBuilder out) {
        if (!v(b, "JE").matches(AMOUNT) || new BigDecimal(v(b, "JE")).signum() <= 0) throw new Fail("支付金额不正确");
        need(b, "BIZ_SN");
        String deal = v(b, "DEAL_TYPE");
        if (!List.of("2", "3", "5").contains(deal)) throw new Fail("不支持的支付方式");
        String id = "D" + System.currentTimeMillis() + (++counter);
        el(out, "ORDERID", id);
        el(out, "TN", deal.equals("3") ? id.substring(1) : deal.equals("2") ? id : BASE + "/Pay/CCB?ORDERID=" + id);
        if (deal.equals("2")) {
            el(out, "PARTNER", "2088000000004400");
            el(out, "SELLER", "pay@app-server.example");
            el(out, "RSA_PRIVATE", rsaPrivate);
            el(out, "NOTIFY_URL", BASE + "/Pay/AlipayNotify");
            el(out, "RUTURN_URL", BASE + "/Pay/AlipayReturn");
            el(out, "EXTEND_PARAMS", "BIZ_SN=" + v(b, "BIZ_SN"));
        }
    }

    private static Map<String, String> hospital(Map<String, String> b) {
        Map<String, String> h = hospitals.get(v(b, "HOS_ID"));
        if (h == null) throw new Fail("医院不存在");
        return h;
    }

    private static Map<String, String> holder(Map<String, String> b) {
        Map<String, String> p = holders.get(v(b, "PAT_ID"));
        if (p == null || !p.get("REGPAT_ID").equals(v(b, "REGPAT_ID"))) throw new Fail("持卡人不存在");
        return p;
    }

    private static Map<String, String> pay(Map<String, String> b) {
        Map<String, String> p = pays.get(v(b, "PAY_ID"));
        if (p == null) throw new Fail("缴费记录不存在");
        return p;
    }

    private static void need(Map<String, String> b, String... names) {
        for (String n : names) if (v(b, n).isBlank()) throw new Fail("缺少" + n);
    }

    private static void copy(Map<String, String> from, Map<String, String> to, String[] names) {
        for (String n : names) to.put(n, v(from, n));
    }

    private static String v(Map<String, String> m, String name) {
        return m.getOrDefault(name, "");
    }

    static Map<String, String> fields(String xml) {
        Map<String, String> m = new LinkedHashMap<>();
        Matcher x = LEAF.matcher(xml);
        while (x.find()) {
            m.put(x.group(1), x.group(2).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                    .replace("&apos;", "'").replace("&amp;", "&"));
        }
        return m;
    }

    static List<String> blocks(String xml, String tag) {
        List<String> list = new ArrayList<>();
        Matcher x = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(xml);
        while (x.find()) list.add(x.group(1));
        return list;
    }

    private static void obj(StringBuilder sb, String tag, Map<String, String> m) {
        sb.append('<').append(tag).append('>');
        m.forEach((k, val) -> el(sb, k, val));
        sb.append("</").append(tag).append('>');
    }

    private static void el(StringBuilder sb, String name, String value) {
        sb.append('<').append(name).append('>').append(value.replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;")).append("</").append(name).append('>');
    }
}
