<html><head><title>Now showing</title></head>
<body>
<table width="100%"><tr><td class="style1">
<table>
<tr><td class="txt6">Now showing</td></tr>
<tr><td>
<table>
<tr><td>
<table>
<tr><td colspan="4"><table><tr><td><span class="txt6">Desert Road</span></td></tr></table></td></tr>
<tr><td class="txt5">Language:</td><td width="68%" height="22" valign="top" class="txt">Arabic</td><td></td><td><div><a href="film.php?id=1"><img src="../posters/d1.png" width="90" border="0"></a></div></td></tr>
<tr><td class="txt5">Category:</td><td height="22" valign="top" class="txt">PG-13</td></tr>
<tr><td class="txt5">Starring:</td><td height="22" valign="top" class="txt">Amal Nasser, Omar Haddad</td></tr>
<tr><td class="txt"><div align="justify"><a href="film.php?id=1">Trailer</a> A family crosses the desert to reach the sea.</div></td></tr>
<tr><td align="left" valign="top" class=" txt0 ">2:30 PM - 5:00 PM - 9:15 PM</td></tr>
</table>
</td></tr>
<tr><td>
<table>
<tr><td colspan="4"><table><tr><td><span class="txt6">Night Market</span></td></tr></table></td></tr>
<tr><td class="txt5">Language:</td><td width="68%" height="22" valign="top" class="txt">English</td><td></td><td><div><a href="film.php?id=2"><img src="../posters/d2.png" width="90" border="0"></a></div></td></tr>
<tr><td class="txt5">Category:</td><td height="22" valign="top" class="txt">15+</td></tr>
<tr><td class="txt5">Starring:</td><td height="22" valign="top" class="txt">Lina Saleh</td></tr>
<tr><td class="txt"><div align="justify">Two detectives chase a forger through the old souq.</div></td></tr>
<tr><td align="left" valign="top" class=" txt0 ">4:00 PM - 10:30 PM</td></tr>
</table>
</td></tr>
</table>
</td></tr>
</table>
</td></tr></table>
</body></html>
