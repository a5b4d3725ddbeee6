// Styling that the tab fragments call in every page: a colour scheme and a font size.
function scheme(picture, color) {
    document.body.style.backgroundImage = "url('" + picture + "')";
    document.body.style.color = color;
}
function background1() { scheme('bg23.png', '#000000'); }
function background2() { scheme('bg19.png', '#000000'); }
function background3() { scheme('bg27.png', '#fafadd'); }
function background4() { scheme('bg24.png', '#000000'); }
function background5() { scheme('bg31.png', '#000000'); }
function changeFontSize(size) { document.body.style.fontSize = size; }
