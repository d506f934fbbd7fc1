<?xml version="1.0" encoding="UTF-8"?>
<!-- <layout><data/>ROOT</layout> -> ROOT, as the data-binding compiler does: the root gets android:tag="layout/NAME_0";
     views with @{..}/@={..} attributes lose them and get android:tag="binding_N". -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:android="http://schemas.android.com/apk/res/android">
  <xsl:param name="filename"/>
  <xsl:template match="@*|node()"><xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy></xsl:template>
  <xsl:template match="/layout"><xsl:apply-templates select="*[not(self::data)]" mode="root"/></xsl:template>
  <xsl:template match="*" mode="root">
    <xsl:copy><xsl:copy-of select="@*[not(starts-with(., '@{') or starts-with(., '@={'))]"/>
      <xsl:attribute name="android:tag">layout/<xsl:value-of select="substring-before($filename, '.xml')"/>_0</xsl:attribute>
      <xsl:apply-templates select="node()"/></xsl:copy>
  </xsl:template>
  <xsl:template match="*[ancestor::layout][@*[starts-with(., '@{') or starts-with(., '@={')]]">
    <xsl:copy><xsl:copy-of select="@*[not(starts-with(., '@{') or starts-with(., '@={'))]"/>
      <xsl:attribute name="android:tag">binding_<xsl:number level="any" from="layout"
          count="*[ancestor::layout][@*[starts-with(., '@{') or starts-with(., '@={')]]"/></xsl:attribute>
      <xsl:apply-templates select="node()"/></xsl:copy>
  </xsl:template>
</xsl:stylesheet>
