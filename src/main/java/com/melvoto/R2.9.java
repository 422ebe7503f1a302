package com.melvoto;
import androidx.annotation.DimenRes;

/**
 * Holds only int constants. Each field is static final with a literal initializer, so Java copies
 * the number into every class that reads it. A changed value reaches those classes only when they
 * are recompiled. The same rule lets these fields appear in annotation arguments and switch case
 * labels, which reject non-constant fields.
 */
public final class R2 {

	/**
	 * Dimension identifiers. Values run from 1289 to 1664, one higher per entry in the order
	 * written, so no two names share a value. Any added entry needs a value not already used here.
	 */
	public static final class dimen {
		@DimenRes
		public final static int design_bottom_navigation_item_max_width = 1289;
		@DimenRes
		public final static int design_bottom_navigation_item_min_width = 1290;
		@DimenRes
		public final static int design_bottom_navigation_margin = 1291;
		@DimenRes
		public final static int design_bottom_navigation_shadow_height = 1292;
		@DimenRes
		public final static int design_bottom_navigation_text_size = 1293;
		@DimenRes
		public final static int design_bottom_sheet_modal_elevation = 1294;
		@DimenRes
		public final static int design_bottom_sheet_peek_height_min = 1295;
		@DimenRes
		public final static int design_fab_border_width = 1296;
		@DimenRes
		public final static int design_fab_elevation = 1297;
		@DimenRes
		public final static int design_fab_image_size = 1298;
		@DimenRes
		public final static int design_fab_size_mini = 1299;
		@DimenRes
		public final static int design_fab_size_normal = 1300;
		@DimenRes
		public final static int design_fab_translation_z_hovered_focused = 1301;
		@DimenRes
		public final static int design_fab_translation_z_pressed = 1302;
		@DimenRes
		public final static int design_navigation_elevation = 1303;
		@DimenRes
		public final static int design_navigation_icon_padding = 1304;
		@DimenRes
		public final static int design_navigation_icon_size = 1305;
		@DimenRes
		public final static int design_navigation_item_horizontal_padding = 1306;
		@DimenRes
		public final static int design_navigation_item_icon_padding = 1307;
		@DimenRes
		public final static int design_navigation_max_width = 1308;
		@DimenRes
		public final static int design_navigation_padding_bottom = 1309;
		@DimenRes
		public final static int design_navigation_separator_vertical_padding = 1310;
		@DimenRes
		public final static int design_snackbar_action_inline_max_width = 1311;
		@DimenRes
		public final static int design_snackbar_background_corner_radius = 1312;
		@DimenRes
		public final static int design_snackbar_elevation = 1313;
		@DimenRes
		public final static int design_snackbar_extra_spacing_horizontal = 1314;
		@DimenRes
		public final static int design_snackbar_max_width = 1315;
		@DimenRes
		public final static int design_snackbar_min_width = 1316;
		@DimenRes
		public final static int design_snackbar_padding_horizontal = 1317;
		@DimenRes
		public final static int design_snackbar_padding_vertical = 1318;
		@DimenRes
		public final static int design_snackbar_padding_vertical_2lines = 1319;
		@DimenRes
		public final static int design_snackbar_text_size = 1320;
		@DimenRes
		public final static int design_tab_max_width = 1321;
		@DimenRes
		public final static int design_tab_scrollable_min_width = 1322;
		@DimenRes
		public final static int design_tab_text_size = 1323;
		@DimenRes
		public final static int design_tab_text_size_2line = 1324;
		@DimenRes
		public final static int design_textinput_caption_translate_y = 1325;
		@DimenRes
		public final static int dialog_progress_size = 1326;
		@DimenRes
		public final static int dialog_width = 1327;
		@DimenRes
		public final static int disabled_alpha_material_dark = 1328;
		@DimenRes
		public final static int disabled_alpha_material_light = 1329;
		@DimenRes
		public final static int divider_line_height = 1330;
		@DimenRes
		public final static int divider_size = 1331;
		@DimenRes
		public final static int dp0 = 1332;
		/**
		 * The number in a name does not give the constant's value. dp1 is 1333, not 1. Code that
		 * needs a size must resolve the identifier rather than use the int directly.
		 */
		@DimenRes
		public final static int dp1 = 1333;
		/**
		 * Entries are ordered by name as text, not by the number in the name. So dp10 (1334) sits
		 * between dp1 (1333) and dp100 (1335). Reading values in sequence says nothing about
		 * relative sizes.
		 */
		@DimenRes
		public final static int dp10 = 1334;
		@DimenRes
		public final static int dp100 = 1335;
		@DimenRes
		public final static int dp106 = 1336;
		@DimenRes
		public final static int dp11 = 1337;
		@DimenRes
		public final static int dp110 = 1338;
		@DimenRes
		public final static int dp118 = 1339;
		@DimenRes
		public final static int dp12 = 1340;
		@DimenRes
		public final static int dp120 = 1341;
		@DimenRes
		public final static int dp127 = 1342;
		@DimenRes
		public final static int dp13 = 1343;
		@DimenRes
		public final static int dp130 = 1344;
		@DimenRes
		public final static int dp135 = 1345;
		@DimenRes
		public final static int dp14 = 1346;
		@DimenRes
		public final static int dp140 = 1347;
		@DimenRes
		public final static int dp144 = 1348;
		@DimenRes
		public final static int dp15 = 1349;
		@DimenRes
		public final static int dp150 = 1350;
		/**
		 * Example: dp16 is 1351 and dp160 is 1352. Adjacent values belong to names whose numbers
		 * differ tenfold.
		 */
		@DimenRes
		public final static int dp16 = 1351;
		@DimenRes
		public final static int dp160 = 1352;
		@DimenRes
		public final static int dp162 = 1353;
		@DimenRes
		public final static int dp17 = 1354;
		@DimenRes
		public final static int dp170 = 1355;
		@DimenRes
		public final static int dp18 = 1356;
		@DimenRes
		public final static int dp180 = 1357;
		@DimenRes
		public final static int dp19 = 1358;
		@DimenRes
		public final static int dp192 = 1359;
		@DimenRes
		public final static int dp196 = 1360;
		@DimenRes
		public final static int dp2 = 1361;
		@DimenRes
		public final static int dp20 = 1362;
		@DimenRes
		public final static int dp200 = 1363;
		@DimenRes
		public final static int dp208 = 1364;
		@DimenRes
		public final static int dp22 = 1365;
		@DimenRes
		public final static int dp220 = 1366;
		@DimenRes
		public final static int dp225 = 1367;
		@DimenRes
		public final static int dp23 = 1368;
		@DimenRes
		public final static int dp24 = 1369;
		@DimenRes
		public final static int dp25 = 1370;
		@DimenRes
		public final static int dp250 = 1371;
		@DimenRes
		public final static int dp26 = 1372;
		@DimenRes
		public final static int dp27 = 1373;
		@DimenRes
		public final static int dp28 = 1374;
		@DimenRes
		public final static int dp29 = 1375;
		@DimenRes
		public final static int dp3 = 1376;
		@DimenRes
		public final static int dp30 = 1377;
		@DimenRes
		public final static int dp31 = 1378;
		@DimenRes
		public final static int dp32 = 1379;
		@DimenRes
		public final static int dp320 = 1380;
		@DimenRes
		public final static int dp328 = 1381;
		@DimenRes
		public final static int dp33 = 1382;
		@DimenRes
		public final static int dp34 = 1383;
		@DimenRes
		public final static int dp348 = 1384;
		@DimenRes
		public final static int dp35 = 1385;
		@DimenRes
		public final static int dp355 = 1386;
		@DimenRes
		public final static int dp36 = 1387;
		@DimenRes
		public final static int dp38 = 1388;
		@DimenRes
		public final static int dp4 = 1389;
		@DimenRes
		public final static int dp40 = 1390;
		@DimenRes
		public final static int dp42 = 1391;
		@DimenRes
		public final static int dp43 = 1392;
		@DimenRes
		public final static int dp44 = 1393;
		@DimenRes
		public final static int dp440 = 1394;
		@DimenRes
		public final static int dp45 = 1395;
		@DimenRes
		public final static int dp48 = 1396;
		@DimenRes
		public final static int dp49 = 1397;
		@DimenRes
		public final static int dp5 = 1398;
		@DimenRes
		public final static int dp50 = 1399;
		@DimenRes
		public final static int dp54 = 1400;
		@DimenRes
		public final static int dp56 = 1401;
		@DimenRes
		public final static int dp58 = 1402;
		@DimenRes
		public final static int dp6 = 1403;
		@DimenRes
		public final static int dp60 = 1404;
		@DimenRes
		public final static int dp61 = 1405;
		@DimenRes
		public final static int dp62 = 1406;
		@DimenRes
		public final static int dp63 = 1407;
		@DimenRes
		public final static int dp64 = 1408;
		@DimenRes
		public final static int dp65 = 1409;
		@DimenRes
		public final static int dp66 = 1410;
		@DimenRes
		public final static int dp67 = 1411;
		@DimenRes
		public final static int dp7 = 1412;
		@DimenRes
		public final static int dp70 = 1413;
		@DimenRes
		public final static int dp73 = 1414;
		@DimenRes
		public final static int dp74 = 1415;
		@DimenRes
		public final static int dp75 = 1416;
		@DimenRes
		public final static int dp77 = 1417;
		@DimenRes
		public final static int dp79 = 1418;
		@DimenRes
		public final static int dp8 = 1419;
		@DimenRes
		public final static int dp80 = 1420;
		@DimenRes
		public final static int dp82 = 1421;
		@DimenRes
		public final static int dp84 = 1422;
		@DimenRes
		public final static int dp85 = 1423;
		@DimenRes
		public final static int dp9 = 1424;
		@DimenRes
		public final static int dp90 = 1425;
		@DimenRes
		public final static int dp91 = 1426;
		@DimenRes
		public final static int dp95 = 1427;
		@DimenRes
		public final static int dp96 = 1428;
		/**
		 * dp_0 (1429) and dp0 (1332) are separate constants with separate values. The same holds
		 * for each pair with and without the underscore, such as dp106 (1336) and dp_106 (1441).
		 * Swapping one spelling for the other changes which identifier is used.
		 */
		@DimenRes
		public final static int dp_0 = 1429;
		/**
		 * Names with a second underscore group, such as dp_0_1 and dp_0_5, are ordinary distinct
		 * entries. Their placement follows the same text ordering as the rest.
		 */
		@DimenRes
		public final static int dp_0_1 = 1430;
		@DimenRes
		public final static int dp_0_5 = 1431;
		@DimenRes
		public final static int dp_1 = 1432;
		@DimenRes
		public final static int dp_10 = 1433;
		@DimenRes
		public final static int dp_100 = 1434;
		@DimenRes
		public final static int dp_101 = 1435;
		@DimenRes
		public final static int dp_102 = 1436;
		@DimenRes
		public final static int dp_103 = 1437;
		@DimenRes
		public final static int dp_104 = 1438;
		@DimenRes
		public final static int dp_104_5 = 1439;
		@DimenRes
		public final static int dp_105 = 1440;
		@DimenRes
		public final static int dp_106 = 1441;
		@DimenRes
		public final static int dp_107 = 1442;
		@DimenRes
		public final static int dp_108 = 1443;
		@DimenRes
		public final static int dp_109 = 1444;
		@DimenRes
		public final static int dp_11 = 1445;
		@DimenRes
		public final static int dp_110 = 1446;
		@DimenRes
		public final static int dp_111 = 1447;
		@DimenRes
		public final static int dp_112 = 1448;
		@DimenRes
		public final static int dp_113 = 1449;
		@DimenRes
		public final static int dp_114 = 1450;
		@DimenRes
		public final static int dp_115 = 1451;
		@DimenRes
		public final static int dp_116 = 1452;
		@DimenRes
		public final static int dp_117 = 1453;
		@DimenRes
		public final static int dp_118 = 1454;
		@DimenRes
		public final static int dp_119 = 1455;
		@DimenRes
		public final static int dp_12 = 1456;
		@DimenRes
		public final static int dp_120 = 1457;
		@DimenRes
		public final static int dp_121 = 1458;
		@DimenRes
		public final static int dp_122 = 1459;
		@DimenRes
		public final static int dp_123 = 1460;
		@DimenRes
		public final static int dp_124 = 1461;
		@DimenRes
		public final static int dp_125 = 1462;
		@DimenRes
		public final static int dp_126 = 1463;
		@DimenRes
		public final static int dp_127 = 1464;
		@DimenRes
		public final static int dp_128 = 1465;
		@DimenRes
		public final static int dp_129 = 1466;
		@DimenRes
		public final static int dp_13 = 1467;
		@DimenRes
		public final static int dp_130 = 1468;
		@DimenRes
		public final static int dp_131 = 1469;
		@DimenRes
		public final static int dp_132 = 1470;
		@DimenRes
		public final static int dp_133 = 1471;
		@DimenRes
		public final static int dp_134 = 1472;
		@DimenRes
		public final static int dp_134_5 = 1473;
		@DimenRes
		public final static int dp_135 = 1474;
		@DimenRes
		public final static int dp_136 = 1475;
		@DimenRes
		public final static int dp_137 = 1476;
		@DimenRes
		public final static int dp_138 = 1477;
		@DimenRes
		public final static int dp_139 = 1478;
		@DimenRes
		public final static int dp_14 = 1479;
		@DimenRes
		public final static int dp_140 = 1480;
		@DimenRes
		public final static int dp_141 = 1481;
		@DimenRes
		public final static int dp_142 = 1482;
		@DimenRes
		public final static int dp_143 = 1483;
		@DimenRes
		public final static int dp_144 = 1484;
		@DimenRes
		public final static int dp_145 = 1485;
		@DimenRes
		public final static int dp_146 = 1486;
		@DimenRes
		public final static int dp_147 = 1487;
		@DimenRes
		public final static int dp_148 = 1488;
		@DimenRes
		public final static int dp_149 = 1489;
		@DimenRes
		public final static int dp_15 = 1490;
		@DimenRes
		public final static int dp_150 = 1491;
		@DimenRes
		public final static int dp_151 = 1492;
		@DimenRes
		public final static int dp_152 = 1493;
		@DimenRes
		public final static int dp_153 = 1494;
		@DimenRes
		public final static int dp_154 = 1495;
		@DimenRes
		public final static int dp_155 = 1496;
		@DimenRes
		public final static int dp_156 = 1497;
		@DimenRes
		public final static int dp_157 = 1498;
		@DimenRes
		public final static int dp_158 = 1499;
		@DimenRes
		public final static int dp_159 = 1500;
		@DimenRes
		public final static int dp_16 = 1501;
		@DimenRes
		public final static int dp_160 = 1502;
		@DimenRes
		public final static int dp_161 = 1503;
		@DimenRes
		public final static int dp_162 = 1504;
		@DimenRes
		public final static int dp_163 = 1505;
		@DimenRes
		public final static int dp_164 = 1506;
		@DimenRes
		public final static int dp_165 = 1507;
		@DimenRes
		public final static int dp_166 = 1508;
		@DimenRes
		public final static int dp_167 = 1509;
		@DimenRes
		public final static int dp_168 = 1510;
		@DimenRes
		public final static int dp_169 = 1511;
		@DimenRes
		public final static int dp_17 = 1512;
		@DimenRes
		public final static int dp_170 = 1513;
		@DimenRes
		public final static int dp_171 = 1514;
		@DimenRes
		public final static int dp_172 = 1515;
		@DimenRes
		public final static int dp_173 = 1516;
		@DimenRes
		public final static int dp_174 = 1517;
		@DimenRes
		public final static int dp_175 = 1518;
		@DimenRes
		public final static int dp_176 = 1519;
		@DimenRes
		public final static int dp_177 = 1520;
		@DimenRes
		public final static int dp_178 = 1521;
		@DimenRes
		public final static int dp_179 = 1522;
		@DimenRes
		public final static int dp_18 = 1523;
		@DimenRes
		public final static int dp_180 = 1524;
		@DimenRes
		public final static int dp_181 = 1525;
		@DimenRes
		public final static int dp_182 = 1526;
		@DimenRes
		public final static int dp_183 = 1527;
		@DimenRes
		public final static int dp_184 = 1528;
		@DimenRes
		public final static int dp_185 = 1529;
		@DimenRes
		public final static int dp_186 = 1530;
		@DimenRes
		public final static int dp_187 = 1531;
		@DimenRes
		public final static int dp_188 = 1532;
		@DimenRes
		public final static int dp_189 = 1533;
		@DimenRes
		public final static int dp_19 = 1534;
		@DimenRes
		public final static int dp_190 = 1535;
		@DimenRes
		public final static int dp_191 = 1536;
		@DimenRes
		public final static int dp_191_25 = 1537;
		@DimenRes
		public final static int dp_192 = 1538;
		@DimenRes
		public final static int dp_193 = 1539;
		@DimenRes
		public final static int dp_194 = 1540;
		@DimenRes
		public final static int dp_195 = 1541;
		@DimenRes
		public final static int dp_196 = 1542;
		@DimenRes
		public final static int dp_197 = 1543;
		@DimenRes
		public final static int dp_198 = 1544;
		@DimenRes
		public final static int dp_199 = 1545;
		/**
		 * dp_1_5 (1546) comes after dp_199 (1545) and before dp_2 (1547). The character after
		 * "dp_1" decides the order, and "_" sorts after the digits.
		 */
		@DimenRes
		public final static int dp_1_5 = 1546;
		@DimenRes
		public final static int dp_2 = 1547;
		@DimenRes
		public final static int dp_20 = 1548;
		@DimenRes
		public final static int dp_200 = 1549;
		@DimenRes
		public final static int dp_201 = 1550;
		@DimenRes
		public final static int dp_202 = 1551;
		@DimenRes
		public final static int dp_203 = 1552;
		@DimenRes
		public final static int dp_204 = 1553;
		@DimenRes
		public final static int dp_205 = 1554;
		@DimenRes
		public final static int dp_206 = 1555;
		@DimenRes
		public final static int dp_207 = 1556;
		@DimenRes
		public final static int dp_208 = 1557;
		@DimenRes
		public final static int dp_209 = 1558;
		@DimenRes
		public final static int dp_21 = 1559;
		@DimenRes
		public final static int dp_210 = 1560;
		@DimenRes
		public final static int dp_211 = 1561;
		@DimenRes
		public final static int dp_212 = 1562;
		@DimenRes
		public final static int dp_213 = 1563;
		@DimenRes
		public final static int dp_214 = 1564;
		@DimenRes
		public final static int dp_215 = 1565;
		@DimenRes
		public final static int dp_216 = 1566;
		@DimenRes
		public final static int dp_217 = 1567;
		@DimenRes
		public final static int dp_218 = 1568;
		@DimenRes
		public final static int dp_219 = 1569;
		@DimenRes
		public final static int dp_22 = 1570;
		@DimenRes
		public final static int dp_220 = 1571;
		@DimenRes
		public final static int dp_221 = 1572;
		@DimenRes
		public final static int dp_222 = 1573;
		@DimenRes
		public final static int dp_223 = 1574;
		@DimenRes
		public final static int dp_224 = 1575;
		@DimenRes
		public final static int dp_225 = 1576;
		@DimenRes
		public final static int dp_226 = 1577;
		@DimenRes
		public final static int dp_227 = 1578;
		@DimenRes
		public final static int dp_228 = 1579;
		@DimenRes
		public final static int dp_229 = 1580;
		@DimenRes
		public final static int dp_23 = 1581;
		@DimenRes
		public final static int dp_230 = 1582;
		@DimenRes
		public final static int dp_231 = 1583;
		@DimenRes
		public final static int dp_232 = 1584;
		@DimenRes
		public final static int dp_233 = 1585;
		@DimenRes
		public final static int dp_234 = 1586;
		@DimenRes
		public final static int dp_235 = 1587;
		@DimenRes
		public final static int dp_236 = 1588;
		@DimenRes
		public final static int dp_237 = 1589;
		@DimenRes
		public final static int dp_238 = 1590;
		@DimenRes
		public final static int dp_239 = 1591;
		@DimenRes
		public final static int dp_24 = 1592;
		@DimenRes
		public final static int dp_240 = 1593;
		@DimenRes
		public final static int dp_241 = 1594;
		@DimenRes
		public final static int dp_242 = 1595;
		@DimenRes
		public final static int dp_243 = 1596;
		@DimenRes
		public final static int dp_244 = 1597;
		@DimenRes
		public final static int dp_245 = 1598;
		@DimenRes
		public final static int dp_246 = 1599;
		@DimenRes
		public final static int dp_247 = 1600;
		@DimenRes
		public final static int dp_248 = 1601;
		@DimenRes
		public final static int dp_249 = 1602;
		@DimenRes
		public final static int dp_25 = 1603;
		@DimenRes
		public final static int dp_250 = 1604;
		@DimenRes
		public final static int dp_251 = 1605;
		@DimenRes
		public final static int dp_252 = 1606;
		@DimenRes
		public final static int dp_253 = 1607;
		@DimenRes
		public final static int dp_254 = 1608;
		@DimenRes
		public final static int dp_255 = 1609;
		@DimenRes
		public final static int dp_256 = 1610;
		@DimenRes
		public final static int dp_257 = 1611;
		@DimenRes
		public final static int dp_258 = 1612;
		@DimenRes
		public final static int dp_259 = 1613;
		@DimenRes
		public final static int dp_26 = 1614;
		@DimenRes
		public final static int dp_260 = 1615;
		@DimenRes
		public final static int dp_261 = 1616;
		@DimenRes
		public final static int dp_262 = 1617;
		@DimenRes
		public final static int dp_263 = 1618;
		@DimenRes
		public final static int dp_264 = 1619;
		@DimenRes
		public final static int dp_265 = 1620;
		@DimenRes
		public final static int dp_266 = 1621;
		@DimenRes
		public final static int dp_267 = 1622;
		@DimenRes
		public final static int dp_268 = 1623;
		@DimenRes
		public final static int dp_269 = 1624;
		@DimenRes
		public final static int dp_27 = 1625;
		@DimenRes
		public final static int dp_270 = 1626;
		@DimenRes
		public final static int dp_271 = 1627;
		@DimenRes
		public final static int dp_272 = 1628;
		@DimenRes
		public final static int dp_273 = 1629;
		@DimenRes
		public final static int dp_274 = 1630;
		@DimenRes
		public final static int dp_275 = 1631;
		@DimenRes
		public final static int dp_276 = 1632;
		@DimenRes
		public final static int dp_277 = 1633;
		@DimenRes
		public final static int dp_278 = 1634;
		@DimenRes
		public final static int dp_279 = 1635;
		@DimenRes
		public final static int dp_28 = 1636;
		@DimenRes
		public final static int dp_280 = 1637;
		@DimenRes
		public final static int dp_281 = 1638;
		@DimenRes
		public final static int dp_282 = 1639;
		@DimenRes
		public final static int dp_283 = 1640;
		@DimenRes
		public final static int dp_284 = 1641;
		@DimenRes
		public final static int dp_285 = 1642;
		@DimenRes
		public final static int dp_286 = 1643;
		@DimenRes
		public final static int dp_287 = 1644;
		@DimenRes
		public final static int dp_288 = 1645;
		@DimenRes
		public final static int dp_289 = 1646;
		@DimenRes
		public final static int dp_29 = 1647;
		@DimenRes
		public final static int dp_290 = 1648;
		@DimenRes
		public final static int dp_291 = 1649;
		@DimenRes
		public final static int dp_292 = 1650;
		@DimenRes
		public final static int dp_293 = 1651;
		@DimenRes
		public final static int dp_294 = 1652;
		@DimenRes
		public final static int dp_295 = 1653;
		@DimenRes
		public final static int dp_296 = 1654;
		@DimenRes
		public final static int dp_297 = 1655;
		@DimenRes
		public final static int dp_298 = 1656;
		@DimenRes
		public final static int dp_299 = 1657;
		/**
		 * dp_2_5 (1658) likewise follows dp_299 (1657) and precedes dp_3 (1659).
		 */
		@DimenRes
		public final static int dp_2_5 = 1658;
		@DimenRes
		public final static int dp_3 = 1659;
		@DimenRes
		public final static int dp_30 = 1660;
		@DimenRes
		public final static int dp_300 = 1661;
		@DimenRes
		public final static int dp_301 = 1662;
		@DimenRes
		public final static int dp_302 = 1663;
		/**
		 * dp_303 holds the highest value in this class, 1664. A new entry appended after it would
		 * take the next free value unless another free value is chosen.
		 */
		@DimenRes
		public final static int dp_303 = 1664;
	}
}
