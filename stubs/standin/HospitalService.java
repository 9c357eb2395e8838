package standin;

/**
 * Stand-in for the hospital's web service (the real one can't be had here): a small
 * in-memory server built on the JDK's com.sun.net.httpserver, listening on
 * 127.0.0.1:9001, path /Service.asmx/BusinessWCApp, loading stubs/data.xml at start.
 */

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
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HospitalService {
    private static final String BASE = "http://app-server.example:9001";
    private static final String AMOUNT = "\\d+(\\.\\d{1,2})?";
    private static final String[] PAT_FIELDS = {"PAT_NAME", "SEX", "BIRTHDAY", "GUARDIAN_NAME",
            "MOBILE_NO", "ADDRESS", "SFZ_NO", "GUARDIAN_SFZ_NO"};
    private static final String[] CARD_FIELDS = {"YLCARD_NO", "YLCARTD_TYPE", "YB_CARD_NO", "HOS_ID"};
    private static final Pattern LEAF = Pattern.compile("<(\\w+)\\s*/>|<(\\w+)>([^<]*)</\\2>");

    private static final Map<String, Map<String, String>> hospitals = new LinkedHashMap<>();
    private static final List<Map<String, String>> stays = new ArrayList<>();
    private static final Map<String, Map<String, String>> pays = new LinkedHashMap<>();
    private static final Map<String, List<Map<String, String>>> payItems = new HashMap<>();
    private static final Map<String, Map<String, String>> holders = new LinkedHashMap<>();
    private static final Map<String, List<Map<String, String>>> cards = new HashMap<>();
    private static final Map<String, Map<String, String>> orders = new HashMap<>();
    private static String disclaimer = "";
    private static String rsaPrivate = "";
    private static int counter = 1000;
    private static boolean started;

    /** A failed request: its message becomes CLJG. */
    private static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    public static void main(String[] args) {
        start();
    }

    public static synchronized void start() {
        if (started) return;
        started = true;
        try {
            load(Files.readString(Path.of("stubs/data.xml"), StandardCharsets.UTF_8));
            HttpServer server;
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9001), 0);
            } catch (BindException e) {
                return; // another copy is already serving
            }
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(1024);
            rsaPrivate = Base64.getEncoder().encodeToString(gen.generateKeyPair().getPrivate().getEncoded());
            server.createContext("/Service.asmx/BusinessWCApp", HospitalService::service);
            server.createContext("/Pay/CCB", HospitalService::ccbPage);
            server.setExecutor(null);
            server.start();
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void load(String xml) {
        for (String h : blocks(xml, "HOSPITAL")) {
            Map<String, String> m = fields(h);
            hospitals.put(m.get("HOS_ID"), m);
        }
        disclaimer = fields(xml).getOrDefault("DISCLAIMER", "");
        for (String s : blocks(xml, "INPAT")) stays.add(fields(s));
        for (String p : blocks(xml, "PAY")) {
            Map<String, String> m = fields(p.replaceAll("(?s)<ITEM>.*?</ITEM>", ""));
            List<Map<String, String>> items = new ArrayList<>();
            for (String i : blocks(p, "ITEM")) items.add(fields(i));
            pays.put(m.get("PAY_ID"), m);
            payItems.put(m.get("PAY_ID"), items);
        }
    }

    private static synchronized void service(HttpExchange ex) throws IOException {
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String xml = "";
        for (String kv : form.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0 && URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8).equals("xml")) {
                xml = URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
            }
        }
        String type = v(fields(first(xml, "HEADER")), "TYPE");
        StringBuilder answer = new StringBuilder();
        String clbz = "0";
        String cljg = "成功";
        try {
            work(type, fields(first(xml, "BODY")), answer);
        } catch (Fail f) {
            clbz = "1";
            cljg = f.getMessage();
            answer.setLength(0);
        }
        StringBuilder sb = new StringBuilder("<string><ROOT><HEADER>");
        el(sb, "CZLX", "0");
        el(sb, "TYPE", type);
        sb.append("</HEADER><BODY>");
        el(sb, "CLBZ", clbz);
        el(sb, "CLJG", cljg);
        sb.append(answer).append("</BODY></ROOT></string>");
        send(ex, 200, "text/xml; charset=utf-8", sb.toString());
    }

    private static void work(String type, Map<String, String> b, StringBuilder out) {
        switch (type) {
            case "GETHOSINFO" -> obj(out, "HOSPITAL", hospital(b));
            case "ADDPATINFO" -> {
                need(b, "PAT_NAME", "SFZ_NO", "MOBILE_NO");
                String id = "P" + (++counter);
                Map<String, String> p = new LinkedHashMap<>();
                p.put("REGPAT_ID", v(b, "REGPAT_ID"));
                copy(b, p, PAT_FIELDS);
                holders.put(id, p);
                el(out, "PAT_ID", id);
            }
            case "EDITPATINFO" -> {
                Map<String, String> p = holder(b, true);
                need(b, "PAT_NAME", "SFZ_NO", "MOBILE_NO");
                copy(b, p, PAT_FIELDS);
            }
            case "DELPATINFO" -> {
                holder(b, true);
                holders.remove(v(b, "PAT_ID"));
                cards.remove(v(b, "PAT_ID"));
            }
            case "ADDYLCARD" -> {
                holder(b, true);
                need(b, "YLCARTD_TYPE");
                if (!v(b, "YLCARTD_TYPE").equals("0")) need(b, "YLCARD_NO");
                Map<String, String> c = new LinkedHashMap<>();
                copy(b, c, CARD_FIELDS);
                cards.computeIfAbsent(v(b, "PAT_ID"), k -> new ArrayList<>()).add(c);
            }
            case "GETPATYLCARD" -> {
                holder(b, false);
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
                String je = v(b, "JE");
                if (!je.matches(AMOUNT) || new BigDecimal(je).compareTo(new BigDecimal(p.get("CASH_JE"))) != 0) {
                    throw new Fail("退费金额不符");
                }
                p.put("IS_TZ", "1");
            }
            default -> throw new Fail("不支持的业务类型：" + type);
        }
    }

    private static void order(Map<String, String> b, StringBuilder out) {
        String je = v(b, "JE");
        if (!je.matches(AMOUNT) || new BigDecimal(je).signum() <= 0) throw new Fail("支付金额不正确");
        need(b, "BIZ_SN");
        String deal = v(b, "DEAL_TYPE");
        if (!List.of("2", "3", "5").contains(deal)) throw new Fail("不支持的支付方式");
        String id = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + (++counter);
        String tn = switch (deal) {
            case "3" -> LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                    + String.format("%07d", ++counter);
            case "2" -> id;
            default -> BASE + "/Pay/CCB?ORDERID=" + id;
        };
        Map<String, String> o = new LinkedHashMap<>(b);
        o.put("ORDERID", id);
        o.put("TN", tn);
        orders.put(id, o);
        el(out, "ORDERID", id);
        el(out, "TN", tn);
        if (deal.equals("2")) {
            el(out, "PARTNER", "2088000000004400");
            el(out, "SELLER", "pay@app-server.example");
            el(out, "RSA_PRIVATE", rsaPrivate);
            el(out, "NOTIFY_URL", BASE + "/Pay/AlipayNotify");
            el(out, "RUTURN_URL", BASE + "/Pay/AlipayReturn");
            el(out, "EXTEND_PARAMS", "BIZ_SN=" + v(b, "BIZ_SN"));
        }
    }

    private static synchronized void ccbPage(HttpExchange ex) throws IOException {
        String q = ex.getRequestURI().getQuery();
        Matcher m = Pattern.compile("(?:^|&)ORDERID=([^&]*)").matcher(q == null ? "" : q);
        Map<String, String> o = m.find() ? orders.get(m.group(1)) : null;
        if (o == null) {
            send(ex, 404, "text/plain; charset=utf-8", "未找到订单");
            return;
        }
        send(ex, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>建设银行支付</title></head>"
                + "<body><p>订单号：" + esc(o.get("ORDERID")) + "</p><p>金额：" + esc(o.get("JE")) + " 元</p></body></html>");
    }

    private static Map<String, String> hospital(Map<String, String> b) {
        Map<String, String> h = hospitals.get(v(b, "HOS_ID"));
        if (h == null) throw new Fail("医院不存在");
        return h;
    }

    private static Map<String, String> holder(Map<String, String> b, boolean sameRegpat) {
        Map<String, String> p = holders.get(v(b, "PAT_ID"));
        if (p == null || (sameRegpat && !p.get("REGPAT_ID").equals(v(b, "REGPAT_ID")))) throw new Fail("持卡人不存在");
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

    /** Leaf elements {@code <NAME>text</NAME>} (or {@code <NAME/>}) of the given XML, text unescaped. */
    static LinkedHashMap<String, String> fields(String xml) {
        LinkedHashMap<String, String> m = new LinkedHashMap<>();
        Matcher x = LEAF.matcher(xml);
        while (x.find()) {
            if (x.group(1) != null) {
                m.put(x.group(1), "");
            } else {
                m.put(x.group(2), x.group(3).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                        .replace("&apos;", "'").replace("&amp;", "&"));
            }
        }
        return m;
    }

    /** Inner texts of each {@code <tag>…</tag>} in the given XML. */
    static List<String> blocks(String xml, String tag) {
        List<String> list = new ArrayList<>();
        Matcher x = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(xml);
        while (x.find()) list.add(x.group(1));
        return list;
    }

    private static String first(String xml, String tag) {
        List<String> list = blocks(xml, tag);
        return list.isEmpty() ? "" : list.get(0);
    }

    private static void obj(StringBuilder sb, String tag, Map<String, String> m) {
        sb.append('<').append(tag).append('>');
        m.forEach((k, val) -> el(sb, k, val));
        sb.append("</").append(tag).append('>');
    }

    private static void el(StringBuilder sb, String name, String value) {
        sb.append('<').append(name).append('>').append(esc(value)).append("</").append(name).append('>');
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange ex, int code, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
